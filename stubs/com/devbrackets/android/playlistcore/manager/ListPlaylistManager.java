// Stand-in for the PlaylistCore library (not served by the registry). It keeps a list of items,
// plays the current one's mediaUrl through android.media.MediaPlayer, and tells its listeners of
// item, state and progress changes on the main thread.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.data.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public class ListPlaylistManager<I extends PlaylistItem> {
    private static final long PROGRESS_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlaylistListener<I>> playlistListeners = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private final Player player = new Player();
    private final List<MediaPlayerApi<I>> mediaPlayers = new ArrayList<>();

    private List<I> items = new ArrayList<>();
    private long id = -1;
    private int currentPosition = -1;
    private PlaybackState currentPlaybackState = PlaybackState.STOPPED;
    private PlaybackState stateBeforeSeek;
    private MediaProgress currentProgress;
    private PlaylistItemChange<I> currentItemChange;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player.mediaPlayer == null || !player.prepared) {
                return;
            }
            currentProgress = new MediaProgress(player.getCurrentPosition(), player.bufferPercent, player.mediaPlayer.getDuration());
            for (ProgressListener listener : new ArrayList<>(progressListeners)) {
                listener.onProgressUpdated(currentProgress);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * The application argument is ignored in this stub, and items play right here through one
     * android.media.MediaPlayer; the PlaylistCore manager instead runs playback in a media service
     * that it starts with the application.
     */
    public ListPlaylistManager(Application application) {
        mediaPlayers.add(player);
    }

    public void setParameters(List<I> items, int startIndex) {
        this.items = items == null ? new ArrayList<I>() : new ArrayList<>(items);
        currentPosition = startIndex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public I getCurrentItem() {
        return currentPosition >= 0 && currentPosition < items.size() ? items.get(currentPosition) : null;
    }

    public boolean isNextAvailable() {
        return currentPosition + 1 < items.size();
    }

    public boolean isPreviousAvailable() {
        return currentPosition > 0 && !items.isEmpty();
    }

    public PlaybackState getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    public MediaProgress getCurrentProgress() {
        return currentProgress;
    }

    public PlaylistItemChange<I> getCurrentItemChange() {
        return currentItemChange;
    }

    public List<MediaPlayerApi<I>> getMediaPlayers() {
        return mediaPlayers;
    }

    public void registerPlaylistListener(PlaylistListener<I> listener) {
        playlistListeners.add(listener);
    }

    public void unRegisterPlaylistListener(PlaylistListener<?> listener) {
        playlistListeners.remove(listener);
    }

    public void registerProgressListener(ProgressListener listener) {
        progressListeners.add(listener);
    }

    public void unRegisterProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    /**
     * Plays the current item from seekPosition (ms). An item already loaded seeks: SEEKING, then
     * PLAYING (or PAUSED, if it was paused and startPaused) once the seek completes.
     */
    public void play(long seekPosition, boolean startPaused) {
        I item = getCurrentItem();
        if (item == null) {
            return;
        }
        if (player.item == item && player.prepared) {
            boolean playing = !startPaused || player.mediaPlayer.isPlaying();
            if (playing && !player.mediaPlayer.isPlaying()) {
                player.mediaPlayer.start();
            }
            player.afterSeek = playing ? PlaybackState.PLAYING : PlaybackState.PAUSED;
            setState(PlaybackState.SEEKING);
            player.mediaPlayer.seekTo((int) seekPosition);
            return;
        }
        currentItemChange = new PlaylistItemChange<>(item, isPreviousAvailable(), isNextAvailable());
        final PlaylistItemChange<I> change = currentItemChange;
        handler.post(() -> {
            for (PlaylistListener<I> listener : new ArrayList<>(playlistListeners)) {
                listener.onPlaylistItemChanged(change.currentItem, change.hasNext, change.hasPrevious);
            }
        });
        player.load(item, seekPosition, startPaused);
    }

    public void invokePausePlay() {
        if (currentPlaybackState == PlaybackState.PLAYING) {
            player.mediaPlayer.pause();
            setState(PlaybackState.PAUSED);
        } else if (currentPlaybackState == PlaybackState.PAUSED) {
            player.mediaPlayer.start();
            setState(PlaybackState.PLAYING);
        } else if (currentPlaybackState == PlaybackState.STOPPED) {
            play(0, false);
        }
    }

    public void invokeNext() {
        if (isNextAvailable()) {
            currentPosition++;
            play(0, false);
        }
    }

    public void invokePrevious() {
        if (isPreviousAvailable()) {
            currentPosition--;
            play(0, false);
        }
    }

    public void invokeSeekStarted() {
        if (player.prepared && currentPlaybackState != PlaybackState.SEEKING) {
            stateBeforeSeek = currentPlaybackState;
            setState(PlaybackState.SEEKING);
        }
    }

    public void invokeSeekEnded(long seekPosition) {
        if (player.prepared) {
            player.mediaPlayer.seekTo((int) seekPosition);
            if (currentPlaybackState == PlaybackState.SEEKING) {
                setState(stateBeforeSeek);
            }
            progressTask.run();
        }
    }

    public void invokeStop() {
        player.release();
        setState(PlaybackState.STOPPED);
    }

    /** Forgets the playlist and stops playback without telling the listeners. */
    public void reset() {
        player.release();
        items = new ArrayList<>();
        id = -1;
        currentPosition = -1;
        currentPlaybackState = PlaybackState.STOPPED;
        currentProgress = null;
        currentItemChange = null;
    }

    private void setState(PlaybackState state) {
        currentPlaybackState = state;
        handler.post(() -> {
            for (PlaylistListener<I> listener : new ArrayList<>(playlistListeners)) {
                listener.onPlaybackStateChanged(state);
            }
        });
    }

    private class Player implements MediaPlayerApi<I> {
        MediaPlayer mediaPlayer;
        I item;
        boolean prepared;
        int bufferPercent;
        PlaybackState afterSeek;

        void load(I item, long seekPosition, boolean startPaused) {
            release();
            this.item = item;
            MediaPlayer mp = new MediaPlayer();
            mediaPlayer = mp;
            mp.setOnPreparedListener(p -> {
                prepared = true;
                if (seekPosition > 0) {
                    p.seekTo((int) seekPosition);
                }
                if (startPaused) {
                    setState(PlaybackState.PAUSED);
                } else {
                    p.start();
                    setState(PlaybackState.PLAYING);
                }
                handler.removeCallbacks(progressTask);
                progressTask.run();
            });
            mp.setOnBufferingUpdateListener((p, percent) -> bufferPercent = percent);
            mp.setOnSeekCompleteListener(p -> {
                if (afterSeek != null) {
                    setState(afterSeek);
                    afterSeek = null;
                }
            });
            mp.setOnCompletionListener(p -> {
                if (isNextAvailable()) {
                    invokeNext();
                } else {
                    invokeStop();
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                invokeStop();
                return true;
            });
            setState(PlaybackState.PREPARING);
            try {
                mp.setDataSource(item.getMediaUrl());
                mp.prepareAsync();
            } catch (Exception e) {
                invokeStop();
            }
        }

        void release() {
            handler.removeCallbacks(progressTask);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            item = null;
            prepared = false;
            afterSeek = null;
            bufferPercent = 0;
        }

        @Override
        public long getCurrentPosition() {
            return prepared ? mediaPlayer.getCurrentPosition() : 0;
        }
    }
}
