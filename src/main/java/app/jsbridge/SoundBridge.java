/*
 * Plays sound effects and one music track from app assets through MediaPlayer, driven by page
 * script. Each effect is cached per asset path in an entry that is also indexed by its player, so
 * the shared prepared and completion callbacks can find it. The first playEffect call for a path
 * only opens the asset and starts asynchronous preparation; onPrepared then calls playEffect
 * again, which finds the entry ready and starts it. Music uses one reusable player, which
 * onPrepared starts only if it is still the current track and playback is not paused.
 */
package app.jsbridge;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.WebActivity;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoundBridge extends WebBridge implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public final static String tag = SoundBridge.class.getSimpleName();

    /**
     * Per-path effect state: loading is true from creation until onPrepared, and finished marks a
     * player that has completed or was stopped.
     */
    public class SoundEntry {
        public String url;
        public boolean loop;
        public boolean loading;
        public boolean finished;
        public MediaPlayer player;
    }

    public MediaPlayer musicPlayer;
    /**
     * Path of the track wanted now; null after stopMusic, so a late onPrepared will not start
     * music that was stopped.
     */
    public String musicPath;
    /**
     * Kept so that a new track starts at the last volume set, even if the volume was set before
     * any music player existed.
     */
    public float musicVolume = 1;

    /**
     * Read by onPrepared outside the lock, hence volatile; while true, playEffect drops calls and
     * prepared music is not started.
     */
    public volatile boolean paused = false;

    public ConcurrentHashMap<String, SoundEntry> sounds = new ConcurrentHashMap<>();
    /**
     * Reverse index used only by the player callbacks, which receive nothing but the MediaPlayer.
     */
    public ConcurrentHashMap<MediaPlayer, SoundEntry> soundsByPlayer = new ConcurrentHashMap<>();
    public AssetManager assets;

    public SoundBridge(WebView webView, WebActivity activity)
    {
        super(webView, activity);
        assets = activity.getAssets();
    }

    /**
     * Every player, effect or music, reports both callbacks to this bridge, so onPrepared has to
     * tell the two kinds apart.
     */
    public final MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
        player.setAudioAttributes(attributes);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);

        return player;
    }

    /**
     * Returns the cached entry for a path whatever loop is passed; loop is stored only on first
     * load, and onPrepared replays that value. Returns null and caches nothing when the asset
     * cannot be opened, so a later call tries again.
     */
    public final synchronized SoundEntry loadSound(String url, boolean loop) {
        SoundEntry entry = sounds.get(url);

        if (entry == null) {
            AssetFileDescriptor afd = openAsset(url);
            if (afd == null) return null;
            MediaPlayer player = createPlayer();
            prepareSound(player, afd);
            player.setVolume(1, 1);

            Log.d(tag, "load url - " + url);

            entry = new SoundEntry();
            entry.url = url;
            entry.loading = true;
            entry.loop = loop;
            entry.player = player;

            sounds.put(url, entry);
            soundsByPlayer.put(player, entry);
        }

        return entry;
    }

    /**
     * Returns null instead of throwing; openFd works only for assets stored uncompressed in the
     * package.
     */
    public final AssetFileDescriptor openAsset(String path) {
        AssetFileDescriptor afd = null;
        try {
            afd = assets.openFd(path);
        } catch (IOException e) {
            Log.e(tag, "open asset file error - " + path, e);
        }
        return afd;
    }

    /**
     * Errors are only logged. The player then never prepares, so its entry stays loading and is
     * never started. The descriptor is closed once the player has taken it.
     */
    public final void prepareSound(MediaPlayer player, AssetFileDescriptor afd) {
        try (afd) {
            player.setDataSource(afd);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(tag, "prepare player error", e);
        }
    }

    /**
     * Replaces both maps instead of clearing them, and nulls the music player so the next
     * playMusic builds a fresh one.
     */
    public final synchronized void releaseAll() {
        for (SoundEntry entry : soundsByPlayer.values()) {
            entry.player.reset();
            entry.player.release();
        }
        soundsByPlayer = new ConcurrentHashMap<>();
        sounds = new ConcurrentHashMap<>();

        if (musicPlayer != null) {
            musicPlayer.reset();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Looping players do not report completion, so finished is set here only for one-shot
        // runs.
        SoundEntry entry = soundsByPlayer.get(mp);

        if (entry != null) {
            entry.finished = true;
            Log.d(tag, "onCompletion - " + entry.url);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A player missing from the effect index is treated as music, which starts only if it is
        // still the current player and a track is still wanted.
        SoundEntry entry = soundsByPlayer.get(mp);

        if (entry != null) {
            Log.d(tag, "onPrepared sound - " + entry.url);
            entry.loading = false;
            // Starts the effect that triggered the load; playEffect calls loadSound again, which
            // now returns this same entry with loading false.
            playEffect(entry.url, entry.loop);
        } else {
            if (musicPath != null && !paused && musicPlayer == mp) {
                Log.d(tag, "onPrepared music - " + musicPath);
                musicPlayer.start();
            }
        }
    }

    @JavascriptInterface
    public synchronized void playEffect(String soundPath, boolean loop)
    {
        // While paused, a call is dropped, not queued.
        if (paused) return;

        Log.d(tag, "playEffect - " + soundPath + " loop - " + loop);
        SoundEntry entry = loadSound(soundPath, loop);

        // An entry that is still loading is skipped here; its pending onPrepared will start it.
        if (entry != null && !entry.loading) {
            // Rewinding lets a repeat call restart an effect that is playing, paused or completed.
            entry.player.seekTo(0);
            entry.player.setVolume(1, 1);
            entry.player.setLooping(loop);
            entry.player.start();
            entry.finished = false;
            Log.d(tag, "playEffect start - " + soundPath);
        }
    }

    @JavascriptInterface
    public synchronized void playMusic(String musicPath, boolean loop)
    {
        Log.d(tag, "playMusic - " + musicPath + " loop - " + loop);
        // Clears musicPath first, so if the new asset fails to open, no track is marked as wanted
        // and a pending prepare of the old track will not start it.
        stopMusic();

        AssetFileDescriptor afd = openAsset(musicPath);
        if (afd == null) return;

        this.musicPath = musicPath;
        if (musicPlayer == null) {
            musicPlayer = createPlayer();
        }
        // Returns the player to idle so it accepts a new data source, whatever state it was in.
        musicPlayer.reset();

        prepareSound(musicPlayer, afd);
        musicPlayer.setVolume(musicVolume, musicVolume);
        musicPlayer.setLooping(loop);
    }

    @JavascriptInterface
    public synchronized void stopEffect(String soundPath)
    {
        Log.d(tag, "stopEffect - " + soundPath);
        SoundEntry entry = sounds.get(soundPath);

        // The finished check skips pausing a player that has already completed or been stopped.
        if (entry != null && !entry.finished) {
            // Pause rather than stop keeps the player prepared, so a later playEffect can seek to
            // 0 and start without preparing again.
            entry.player.pause();
            entry.finished = true;
        }
    }

    @JavascriptInterface
    public synchronized void stopMusic()
    {
        Log.d(tag, "stopMusic");

        if (musicPlayer != null) {
            // A stopped player must be reset before reuse, which playMusic does.
            musicPlayer.stop();
        }

        musicPath = null;
    }

    @JavascriptInterface
    public synchronized void setMusicVolume(float volume)
    {
        Log.d(tag, "setMusicVolume - " + volume);
        // Stored even with no player, so the next playMusic applies it.
        musicVolume = volume;

        if (musicPlayer != null) {
            musicPlayer.setVolume(volume, volume);
        }
    }

    @JavascriptInterface
    public synchronized void sendBatch(String json)
    {
        // Runs a JSON array of commands in order, for example
        // [{"action":"playMusic","url":"m.mp3","loop":true},{"action":"setMusicVolume","volume":0.5}].
        // Missing fields default to url "", loop false and volume 1, and unknown actions are
        // skipped.
        try {
            JSONArray array = new JSONArray(json);
            Log.d(tag, "sendBatch " + array.length() + " length");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // action is required; getString throws when it is absent.
                String action = obj.getString("action");

                String url = "";
                if (obj.has("url")) {
                    url = obj.getString("url");
                }

                boolean loop = false;
                if (obj.has("loop")) {
                    loop = obj.getBoolean("loop");
                }

                float volume = 1;
                if (obj.has("volume")) {
                    volume = (float) obj.getDouble("volume");
                }

                switch (action) {
                    case "setMusicVolume":
                        setMusicVolume(volume);
                        break;
                    case "playMusic":
                        playMusic(url, loop);
                        break;
                    case "stopMusic":
                        stopMusic();
                        break;
                    case "playEffect":
                        playEffect(url, loop);
                        break;
                    case "stopEffect":
                        stopEffect(url);
                        break;
                }
            }
        } catch (Throwable throwable) {
            // Any failure stops the rest of the batch after the earlier commands have already run,
            // and it reaches the caller as the original exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
