/*
 * Holds the background music and sound effects as shared static handles created through the
 * activity's audio, and gates playback on the BGM and SE settings. load selects the looping game
 * track and creates six effects; selectMusic can swap the track later, and the play and pause
 * helpers do nothing until music is set.
 */
package com.dalnenor.pj004.assets;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.io.audio.Music;
import com.dalnenor.fw.io.audio.Sound;
import com.dalnenor.pj004.main.Settings;

import java.io.File;

public class AstAudio {
    public static final String AUDIO_DIR = "audio" + File.separator;
    public static final String FILE_NAME_BGM_GAME = AUDIO_DIR + "music.mp3";
    public static Music music;

    public static Sound clickSound;
    public static Sound winSound;
    public static Sound loseSound;
    public static Sound drawSound;
    public static Sound pl01Sound;
    public static Sound pl02Sound;

    public static void load() {
        selectMusic(FILE_NAME_BGM_GAME, true);

        clickSound      = Info.activity.getAudio().newSound(AUDIO_DIR + "click.ogg");
        winSound        = Info.activity.getAudio().newSound(AUDIO_DIR + "win.ogg");
        loseSound       = Info.activity.getAudio().newSound(AUDIO_DIR + "lose.ogg");
        drawSound       = Info.activity.getAudio().newSound(AUDIO_DIR + "draw.ogg");
        pl01Sound       = Info.activity.getAudio().newSound(AUDIO_DIR + "pl01.ogg");
        pl02Sound       = Info.activity.getAudio().newSound(AUDIO_DIR + "pl02.ogg");
    }

    /**
     * The current track is disposed before it is replaced, so the field never leaves an old track
     * alive; the new one runs at full volume and starts at once only when BGM is enabled.
     */
    public static void selectMusic(String filename, boolean loop) {
        if (music != null) {
            music.dispose();
        }

        music = Info.activity.getAudio().newMusic(filename);
        music.setLooping(loop);
        music.setVolume(1f);
        if(Settings.bgmEnabled == true)
            music.play();
    }

    public static void playMusic() {
        if(Settings.bgmEnabled == true
            && music != null)
            music.play();
    }

    public static void pauseMusic() {
        if(Settings.bgmEnabled == true
            && music != null) {
            music.pause();
        }
    }

    /**
     * sound must be non-null whenever sound effects are enabled; with them off the call does
     * nothing.
     */
    public static void playSound(Sound sound) {
        if(Settings.seEnabled == true)
            sound.play(1.0F);
    }
}
