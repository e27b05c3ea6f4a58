/*
 * Owns the looping background track and four short effects loaded from internal audio files. A
 * single instance is created eagerly. loadMusic and loadSound must run before any play or stop
 * method, because they create bg and soundMap. playSound and playMusic check the saved music
 * setting in Assets, while startMusic and stopMusic change that setting and then act.
 */
package com.minelix.game.oneline.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.minelix.game.oneline.model.SoundEnum;
import com.minelix.game.oneline.util.Assets;

import java.util.HashMap;
import java.util.Map;

public class MusicManager {
    private Map<SoundEnum, Sound> soundMap;
    private Music bg;

    public static MusicManager manager = new MusicManager();

    private MusicManager() {
    }

    public void loadMusic() {
        // The menu loads the music each time it opens; the old track is released so one plays.
        if (bg != null) bg.dispose();
        bg = Gdx.audio.newMusic(Gdx.files.internal("audio/bg.mp3"));
        bg.setLooping(true);
        // Background volume is fixed at 0.4, below the 0.3 effects only in relative mix terms set
        // per play.
        bg.setVolume(0.4f);
    }

    public void loadSound() {
        soundMap = new HashMap<>();
        soundMap.put(SoundEnum.BTN, Gdx.audio.newSound(Gdx.files.internal("audio/btn.mp3")));
        soundMap.put(SoundEnum.HINT, Gdx.audio.newSound(Gdx.files.internal("audio/hint.mp3")));
        soundMap.put(SoundEnum.MOVE, Gdx.audio.newSound(Gdx.files.internal("audio/move.mp3")));
        soundMap.put(SoundEnum.WIN, Gdx.audio.newSound(Gdx.files.internal("audio/win.mp3")));
    }

    public void playSound(SoundEnum soundEnum) {
        if (Assets.getInstance().isMusic) {
            Sound sound = soundMap.get(soundEnum);
            // play returns an instance id, so the 0.3 volume applies to that single playback only.
            sound.setVolume(sound.play(), 0.3f);
        }
    }

    public void playMusic() {
        // Unlike startMusic, this respects the saved setting and stays silent when music is off.
        if (Assets.instance.isMusic) {
            bg.play();
        }
    }

    public void startMusic() {
        Assets.instance.updateMusic(true);
        bg.play();
    }

    public void stopMusic() {
        Assets.instance.updateMusic(false);
        bg.stop();
    }

    /**
     * Null checks allow dispose to run even if loading never happened.
     */
    public void dispose() {
        if (bg != null) bg.dispose();
        if (soundMap != null) {
            for (Sound sound : soundMap.values()) {
                sound.dispose();
            }
        }
    }
}
