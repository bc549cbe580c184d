/*
 * Builds the shared UI atlas: load creates the single cmn_Tx texture and slices it into button,
 * icon, message and label regions plus a digit font taken from the same texture. Every region and
 * font2 are built on cmn_Tx, so load must run before any of them is drawn, and Assets.dispose
 * later frees and nulls that texture under all of them.
 */
package com.dalnenor.pj004.assets;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.region.Font;
import com.dalnenor.fw.gl.region.Texture;
import com.dalnenor.fw.gl.region.TextureRegion;

public class AstCmn {
    //! テクスチャ
    public static Texture cmn_Tx;

    //! 画像 - 共通
    public static final String FILE_NAME_CMN    = "cmn.png";

    //! 領域 - 共通
    public static TextureRegion btn_big;
    public static TextureRegion btn_bigB;
    public static TextureRegion btn_bigR;
    public static TextureRegion btn_sml;
    public static TextureRegion btn_smlB;
    public static TextureRegion btn_smlR;
    public static TextureRegion btn_smlO;
    public static TextureRegion btn_lv;
    public static TextureRegion btn_lvB;
    public static TextureRegion backA_Rg;
    public static TextureRegion nextA_Rg;
    public static TextureRegion backB_Rg;
    public static TextureRegion nextB_Rg;
    public static TextureRegion pause_Rg;
    public static TextureRegion play_Rg;
    public static TextureRegion exit_Rg;
    public static TextureRegion bgm_Rg;
    public static TextureRegion se_Rg;
    public static TextureRegion help_Rg;
    public static TextureRegion ranking_Rg;
    public static TextureRegion options_Rg;
    public static TextureRegion replay_Rg;
    public static TextureRegion init_Rg;
    public static TextureRegion close_Rg;
    public static TextureRegion off_Rg;

    public static TextureRegion pl01_Rg;
    public static TextureRegion pl02_Rg;
    public static TextureRegion lv01_Rg;
    public static TextureRegion lv02_Rg;
    public static TextureRegion lv03_Rg;
    public static TextureRegion title_Rg;
    public static TextureRegion logo_Rg;
    public static TextureRegion mask_Rg;

    public static TextureRegion maru_Rg;
    public static TextureRegion batsu_Rg;
    public static TextureRegion highscore_title_Rg;
    public static TextureRegion options_title_Rg;

    public static TextureRegion player1_msg_Rg;
    public static TextureRegion player2_msg_Rg;
    public static TextureRegion win_msg_Rg;
    public static TextureRegion lose_msg_Rg;
    public static TextureRegion draw_msg_Rg;

    public static TextureRegion win_lable_Rg;
    public static TextureRegion lose_lable_Rg;
    public static TextureRegion draw_lable_Rg;

    public static TextureRegion lv_header_Rg;
    public static TextureRegion flame_Rg;
    public static TextureRegion hand_Rg;

    //! フォント
    public static Font font2;

    public static void load() {
        cmn_Tx = new Texture(Info.activity, FILE_NAME_CMN);

        // font2 is cut from cmn_Tx itself, so it shares the texture's lifetime with the regions
        // below; the anonymous subclass overrides two Font hooks to remap and narrow certain
        // characters.
        font2 = new Font(cmn_Tx, 0, 924, 16, 1, 40, 48, '0', 2) {

            @Override
            protected int replaceGlyph(int ch) {
                if (ch == ',') {
                    ch = ';';
                }
                if (ch == '-') {
                    ch = '<';
                }
                if (ch == 'x') {
                    ch = '=';
                }
                if (ch == '/') {
                    ch = '>';
                }
                return ch;
            }

            @Override
            protected float getGlyphsW(int ch) {
                float w = 1.0f;
                switch (ch) {
                    case ':':
                    case ';':
                    case '>':
                        w = 0.6f;
                        break;
                }
                return w;
            }
        };

        // The big buttons share 0 in the second argument and step the first by 164, the 162 width
        // plus 2; they start at 328, right after the four small buttons end at 326.
        btn_big        = new TextureRegion(cmn_Tx, 328, 0, 162, 80);
        btn_bigR       = new TextureRegion(cmn_Tx, 492, 0, 162, 80);
        btn_bigB       = new TextureRegion(cmn_Tx, 656, 0, 162, 80);

        // The small buttons step by 82 (80 plus 2), but the O variant at 164 lies between R at 82
        // and B at 246, so the assignment order here differs from the order on the texture.
        btn_sml        = new TextureRegion(cmn_Tx, 0, 0, 80, 80);
        btn_smlR       = new TextureRegion(cmn_Tx, 82, 0, 80, 80);
        btn_smlB       = new TextureRegion(cmn_Tx, 246, 0, 80, 80);
        btn_smlO       = new TextureRegion(cmn_Tx, 164, 0, 80, 80);

        btn_lv         = new TextureRegion(cmn_Tx, 0, 164, 80, 80);
        btn_lvB        = new TextureRegion(cmn_Tx, 82, 164, 80, 80);

        // The 38-wide arrows fill the rest of the top row after the big buttons end at 818 (656
        // plus 162).
        backA_Rg       = new TextureRegion(cmn_Tx, 820, 0, 38, 80);
        nextA_Rg       = new TextureRegion(cmn_Tx, 862, 0, 38, 80);
        backB_Rg       = new TextureRegion(cmn_Tx, 902, 0, 38, 80);
        nextB_Rg       = new TextureRegion(cmn_Tx, 944, 0, 38, 80);

        // Row 82 holds twelve 80-wide icons from 0 to 902 at a pitch of 82, so inserting one means
        // shifting the first argument of every icon after it.
        pause_Rg       = new TextureRegion(cmn_Tx, 0, 82, 80, 80);
        play_Rg        = new TextureRegion(cmn_Tx, 82, 82, 80, 80);
        exit_Rg        = new TextureRegion(cmn_Tx, 164, 82, 80, 80);
        bgm_Rg         = new TextureRegion(cmn_Tx, 246, 82, 80, 80);
        se_Rg          = new TextureRegion(cmn_Tx, 328, 82, 80, 80);
        help_Rg        = new TextureRegion(cmn_Tx, 410, 82, 80, 80);
        ranking_Rg     = new TextureRegion(cmn_Tx, 492, 82, 80, 80);
        options_Rg     = new TextureRegion(cmn_Tx, 574, 82, 80, 80);
        replay_Rg      = new TextureRegion(cmn_Tx, 656, 82, 80, 80);
        init_Rg        = new TextureRegion(cmn_Tx, 738, 82, 80, 80);
        close_Rg       = new TextureRegion(cmn_Tx, 820, 82, 80, 80);
        off_Rg         = new TextureRegion(cmn_Tx, 902, 82, 80, 80);

        // Row 164 continues after btn_lv and btn_lvB at 0 and 82, with the player and level icons
        // at 164 through 492.
        pl01_Rg        = new TextureRegion(cmn_Tx, 164, 164, 80, 80);
        pl02_Rg        = new TextureRegion(cmn_Tx, 246, 164, 80, 80);
        lv01_Rg        = new TextureRegion(cmn_Tx, 328, 164, 80, 80);
        lv02_Rg        = new TextureRegion(cmn_Tx, 410, 164, 80, 80);
        lv03_Rg        = new TextureRegion(cmn_Tx, 492, 164, 80, 80);

        // These 162-square marks are separate from the 126-square maru_Rg and batu_Rg in AstBg,
        // which come from the background texture instead.
        maru_Rg         = new TextureRegion(cmn_Tx, 0, 492, 162, 162);
        batsu_Rg        = new TextureRegion(cmn_Tx, 164, 492, 162, 162);

        title_Rg         = new TextureRegion(cmn_Tx, 0, 738, 490, 184);

        logo_Rg         = new TextureRegion(cmn_Tx, 738, 328, 244, 80);

        // mask_Rg is 76 square at 576,166, inset by 2 on each side of the 80 cell that starts at
        // 574,164.
        mask_Rg         = new TextureRegion(cmn_Tx, 576, 166, 76, 76);

        highscore_title_Rg     = new TextureRegion(cmn_Tx, 738, 246, 244, 80);
        options_title_Rg       = new TextureRegion(cmn_Tx, 738, 164, 244, 80);

        // The player messages are 121 tall and stacked at 246 and 369, that is 246 plus 121 plus
        // 2.
        player1_msg_Rg         = new TextureRegion(cmn_Tx, 0, 246, 408, 121);
        player2_msg_Rg         = new TextureRegion(cmn_Tx, 0, 369, 408, 121);

        win_msg_Rg             = new TextureRegion(cmn_Tx, 410, 246, 244, 80);
        lose_msg_Rg            = new TextureRegion(cmn_Tx, 410, 328, 244, 80);
        draw_msg_Rg            = new TextureRegion(cmn_Tx, 410, 410, 244, 80);

        // The labels and lv_header are 39 tall, so two fit in one 80 cell: at 410 and 451 (410
        // plus 39 plus 2).
        win_lable_Rg            = new TextureRegion(cmn_Tx, 820, 410, 162, 39);
        lose_lable_Rg           = new TextureRegion(cmn_Tx, 656, 451, 162, 39);
        draw_lable_Rg           = new TextureRegion(cmn_Tx, 820, 451, 162, 39);

        lv_header_Rg           = new TextureRegion(cmn_Tx, 656, 410, 80, 39);
        // flame_Rg spans 492 to 1022 in the first argument, and hand_Rg starts at 656, just below
        // the marks that end at 654.
        flame_Rg                = new TextureRegion(cmn_Tx, 492, 738, 530, 162);
        hand_Rg                = new TextureRegion(cmn_Tx, 0, 656, 80, 80);
    }
}
