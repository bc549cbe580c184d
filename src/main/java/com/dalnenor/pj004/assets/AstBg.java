/*
 * Keeps one swappable background texture and cuts six fixed regions from it. load never creates
 * the texture and passes the current bg_Tx into every region, so setBackgroundTexture has to run
 * before load for the regions to refer to a loaded image.
 */
package com.dalnenor.pj004.assets;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.region.Texture;
import com.dalnenor.fw.gl.region.TextureRegion;

public class AstBg {
    //! テクスチャ
    public static Texture bg_Tx;

    //! 画像 - メインメニュー
    public static final String FILE_NAME_BG_MAINMENU  = "bg_mainmenu.png";
    public static final String FILE_NAME_BG_GAME01    = "bg_game_1.png";
    public static final String FILE_NAME_BG_GAME02    = "bg_game_2.png";
    public static final String FILE_NAME_BG_GAME03    = "bg_game_3.png";
    public static final String FILE_NAME_BG_GAME04    = "bg_game_4.png";
    public static final String FILE_NAME_BG_GAME05    = "bg_game_5.png";

    //! 領域 - メインメニュー
    public static TextureRegion bg_Rg;
    public static TextureRegion gamebg_Rg;
    public static TextureRegion line_Rg;
    public static TextureRegion maru_Rg;
    public static TextureRegion batu_Rg;
    public static TextureRegion matchline_Rg;

    //! 画像 - ヘルプ1
    public static final String FILE_NAME_BG_HELP1   = "bg_help_1.png";

    //! 画像 - ヘルプ2
    public static final String FILE_NAME_BG_HELP2   = "bg_help_2.png";
    public static final String FILE_NAME_BG_HELP2_JA   = "bg_help_2_jp.png";


    public static void load() {
        // bg_Rg covers the whole 384-wide column, while the 382-wide board, line and match-line
        // regions sit stacked at 0, 384 and 448 in the second argument; the two mark regions take
        // the column starting at 384.
        bg_Rg = new TextureRegion(bg_Tx, 0.0f, 1.0f, 384.0f, 510.0f);
        gamebg_Rg = new TextureRegion(bg_Tx, 0.0f, 0.0f, 382.0f, 382.0f);

        line_Rg = new TextureRegion(bg_Tx, 0.0f, 384.0f, 382.0f, 62.0f);

        maru_Rg = new TextureRegion(bg_Tx, 384.0f, 0.0f, 126.0f, 126.0f);
        batu_Rg = new TextureRegion(bg_Tx, 384.0f, 128.0f, 126.0f, 126.0f);

        matchline_Rg = new TextureRegion(bg_Tx, 0.0f, 448.0f, 382.0f, 62.0f);
    }

    public static void setBackgroundTexture(String filename) {
        if (bg_Tx != null) {
            bg_Tx.dispose();
        }

        // The previous texture is disposed first so it is released before the new file loads, and
        // System.gc then asks the VM to reclaim the dropped Java objects.
        bg_Tx = new Texture(Info.activity, filename);
        System.gc();
    }
}
