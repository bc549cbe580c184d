/*
 * Loads a language-specific texture whose file name comes from replacing "**" in a pattern with
 * Info.lang, falling back to English when that asset is absent, and defines four regions. load
 * builds them from the fixed sizes 512 and 256 and does not read lang_Tx.
 */
package com.dalnenor.pj004.assets;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.region.Texture;
import com.dalnenor.fw.gl.region.TextureRegion;

import java.io.File;
import java.io.IOException;

public class AstLang {
    //! テクスチャ
    public static Texture lang_Tx;

    //! 画像 - オブジェクト
    public static final String FILE_NAME_OBJECT     = "lang" + File.separator + "lang_**.png";

    //! 領域 - 共通
    public static TextureRegion lang_Help1_1;
    public static TextureRegion lang_more_games;
    public static TextureRegion lang_rate;
    public static TextureRegion lang_hiza;

    public static void load() {
        lang_Help1_1   = new TextureRegion(512, 256, 0.0f, 82.0f, 510.0f, 126.0f);
        lang_more_games   = new TextureRegion(512, 256, 0.0f, 0.0f, 162.0f, 80.0f);
        lang_rate         = new TextureRegion(512, 256, 162.0f, 0.0f, 162.0f, 80.0f);
        lang_hiza         = new TextureRegion(512, 256, 324.0f, 0.0f, 162.0f, 80.0f);
    }

    public static void setLangTexture(String filename) {
        if (lang_Tx != null) {
            lang_Tx.dispose();
        }

        if(filename != null) {
            // filename must contain "**", otherwise pnt is -1 and substring throws; with
            // FILE_NAME_OBJECT and a lang of "fr" the name becomes lang_fr.png under lang, or
            // lang_en.png if that asset is missing.
            int pnt = filename.indexOf("**");
            String rFileName = filename.substring(0, pnt) + Info.lang + filename.substring(pnt + 2);

            // If the existence check throws IOException, the localized name is kept and the
            // texture is still loaded with it.
            try {
                if(!Info.activity.getFileIO().isExistAsset(rFileName)) {
                    // Fall back to the English texture when no localized one exists
                    rFileName = filename.substring(0, pnt) + "en" + filename.substring(pnt + 2);
                }
            } catch (IOException e) {
            }
            lang_Tx = new Texture(Info.activity, rFileName);
        }

        System.gc();
    }
}
