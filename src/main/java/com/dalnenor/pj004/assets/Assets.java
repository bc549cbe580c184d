/*
 * Groups the background, common, language and audio asset classes so callers can load, reload or
 * dispose them in one call; dispose frees and clears only the three textures, not the audio.
 */
package com.dalnenor.pj004.assets;

public class Assets {

    public static void load() {
        AstBg.load();
        AstCmn.load();
        AstLang.load();
        AstAudio.load();
    }

    public static void reload() {
        AstBg.bg_Tx.reload();
        AstCmn.cmn_Tx.reload();
        AstLang.lang_Tx.reload();
    }

    public static void dispose() {
        AstBg.bg_Tx.dispose();
        AstCmn.cmn_Tx.dispose();
        AstLang.lang_Tx.dispose();
        AstBg.bg_Tx = null;
        AstCmn.cmn_Tx = null;
        AstLang.lang_Tx = null;
    }
}
