/*
 * Hands out at most numberOfPlayers peekview players to callers identified by integer tokens.
 * acquirePlayer marks the token pending, then acquirePlayerInternal serves it from the queue of
 * freed ids, creates a new player while under the cap, or re-posts itself on the main thread every
 * 500 ms until the token is served or released. releasePlayer stops and clears a player and puts
 * its id back in the free queue. destroyPlayers releases every player and removes the listeners
 * the factory recorded through the registry. Pool state is changed while holding the lock on
 * playerMap.
 */
package com.zalravio.android.avia.player.peekview.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.StateChangeEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Pool of reusable {@link AviaPeekviewPlayer} instances, handed out per request token.
 */
public class AviaPeekviewPlayerPool {
		public static final boolean DEFAULT_HANDLE_AUDIO_FOCUS = true;

    /**
     * FIFO of ids whose players were released; each id is a key of playerMap.
     */
    private final Queue<Integer> availablePlayerQueue = new LinkedList<>();
    /**
     * Two-way map of id and player; releasePlayer uses its inverse to find a player's id.
     */
    private final BiMap<Integer, AbstractAviaPeekviewPlayer> playerMap = 
            Maps.synchronizedBiMap(HashBiMap.create());
    /**
     * Tokens still waiting for a player; a token leaves when served, released or when the pool is
     * destroyed, which ends its retry loop.
     */
    private final Set<Integer> playerRequestTokenSet = Collections.synchronizedSet(new HashSet<>());
    /**
     * Filled through the registry while createPlayer runs inside acquirePlayerInternal, under the
     * playerMap lock.
     */
    private final Map<AbstractAviaPeekviewPlayer, EventListener<AviaEvent<?>>> playerListenerMap = new HashMap<>();
    
    private final int numberOfPlayers;
    private final Context context;
    private final PlayerFactory playerFactory;
    private final boolean handleAudioFocus;

    /**
     * Interface for creating player instances.
     * The default ExoPlayer implementation is used when none is provided.
     */
    public interface PlayerFactory {
        AbstractAviaPeekviewPlayer createPlayer(Context context, boolean handleAudioFocus);

        /** Receives the registry the pool uses to track listeners added by the factory. */
        default void setListenerRegistry(ListenerRegistry registry) {}
    }

    /**
     * Lets a factory record the event listener it attached to a player, so the pool
     * can remove it when the players are destroyed.
     */
    public interface ListenerRegistry {
        void registerListener(AbstractAviaPeekviewPlayer player, EventListener<AviaEvent<?>> listener);
    }

    public AviaPeekviewPlayerPool(int numberOfPlayers, Context context) {
        this(numberOfPlayers, context, new DefaultPlayerFactory(), DEFAULT_HANDLE_AUDIO_FOCUS);
    }

    public AviaPeekviewPlayerPool(int numberOfPlayers, Context context, boolean handleAudioFocus) {
        this(numberOfPlayers, context, new DefaultPlayerFactory(), handleAudioFocus);
    }

    public AviaPeekviewPlayerPool(int numberOfPlayers, Context context, PlayerFactory playerFactory) {
        this(numberOfPlayers, context, playerFactory, DEFAULT_HANDLE_AUDIO_FOCUS);
    }

    public AviaPeekviewPlayerPool(int numberOfPlayers, Context context, PlayerFactory playerFactory, boolean handleAudioFocus) {
        this.numberOfPlayers = numberOfPlayers;
        this.context = context;
        this.playerFactory = playerFactory;
        this.handleAudioFocus = handleAudioFocus;
        // The registry is this map's put, so registering a second listener for the same player
        // replaces the first.
        playerFactory.setListenerRegistry(playerListenerMap::put);
    }

    public boolean isHandleAudioFocus() {
        return handleAudioFocus;
    }

    /**
     * Acquire a player: hands out a free or newly created one, or, if the pool is exhausted,
     * retries periodically while the token is still pending.
     */
    public void acquirePlayer(int token, PlayerAcquisitionCallback callback) {
        AviaLog.d("Acquiring player for token: " + token);
        // Marking the token and making the first attempt under one lock keeps a concurrent release
        // from slipping in between them.
        synchronized (playerMap) {
            // Token stays pending until a player is handed out or the request is released
            playerRequestTokenSet.add(token);
            acquirePlayerInternal(token, callback);
        }
    }

    private void acquirePlayerInternal(int token, PlayerAcquisitionCallback callback) {
        synchronized (playerMap) {
            // A released token ends any pending retry chain here.
            if (!playerRequestTokenSet.contains(token)) {
                return;
            }
            if (!availablePlayerQueue.isEmpty()) {
                Integer playerId = availablePlayerQueue.remove();
                AbstractAviaPeekviewPlayer existing = playerMap.get(playerId);
                if (existing != null) {
                    AviaLog.d("Reusing existing player id: " + existing.getPlayerId() + " for token: " + token);
                    callback.onPlayerAcquired(existing);
                }
                playerRequestTokenSet.remove(token);
            } else if (playerMap.size() < numberOfPlayers) {
                AviaLog.d("Creating new player for token: " + token);
                AbstractAviaPeekviewPlayer newPlayer = playerFactory.createPlayer(context, handleAudioFocus);
                // New ids are the current map size, so ids run 0, 1, 2; with a cap of 2, the first
                // two tokens get ids 0 and 1 and a third waits for a release.
                playerMap.put(playerMap.size(), newPlayer);
                callback.onPlayerAcquired(newPlayer);
                playerRequestTokenSet.remove(token);
            } else if (playerRequestTokenSet.contains(token)) { // Retry after small delay if token still pending
                AviaLog.d("No available players, will retry for token: " + token);
                // Retries run on the main thread, so a callback for a delayed acquisition is
                // called there even if acquirePlayer was called from another thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> acquirePlayerInternal(token, callback), 500);
            }
        }
    }

    public void play(AbstractAviaPeekviewPlayer player) {
        AviaLog.d("Playing player id: " + player.getPlayerId());
        // Others are paused first so only the chosen player is left playing.
        pauseAllPlayers(player);
        player.play();
    }

    private void pauseAllPlayers(AbstractAviaPeekviewPlayer activePlayer) {
        AviaLog.d("Pausing all other players except : " +
                (activePlayer != null ? activePlayer.getPlayerId() : "null"));
        synchronized (playerMap) {
            for (AbstractAviaPeekviewPlayer player : playerMap.values()) {
                if (player != activePlayer && player != null) {
                    player.pause();
                }
            }
        }
    }

    public void releasePlayer(int token, AbstractAviaPeekviewPlayer player) {
        AviaLog.d("Releasing player id: " + (player != null ? player.getPlayerId() : "null"));
        synchronized (playerMap) {
            // The token is removed first, so a still-pending request stops retrying even when no
            // player is passed.
            playerRequestTokenSet.remove(token);
            if (player != null) {
                player.stop();
                player.clearMediaItems();
                Integer playerId = playerMap.inverse().get(player);
                // A player not found in the map is stopped but never returned to the free queue.
                if (playerId != null) {
                    availablePlayerQueue.add(playerId);
                }
            }
        }
    }

    public void destroyPlayers() {
        AviaLog.d("Destroying all players");
        synchronized (playerMap) {
            for (AbstractAviaPeekviewPlayer player : playerMap.values()) {
                if (player != null) {
                    // Listeners are removed before release; clearing the maps afterwards lets new
                    // players start again from id 0.
                    removePlayerListener(player);
                    player.release();
                }
            }
            playerMap.clear();
            availablePlayerQueue.clear();
            playerRequestTokenSet.clear();
            playerListenerMap.clear();
        }
    }

    private void removePlayerListener(AbstractAviaPeekviewPlayer player) {
        EventListener<AviaEvent<?>> listener = playerListenerMap.remove(player);
        if (listener != null) {
            player.removeEventListener(listener);
            AviaLog.d("Removed event listener from player id: " + player.getPlayerId());
        }
    }

    public interface PlayerAcquisitionCallback {
        void onPlayerAcquired(AbstractAviaPeekviewPlayer player);
    }

    /**
     * Numbers its players with its own counter, which keeps counting across destroyPlayers, sets
     * single-item repeat, and attaches a listener on every topic that only logs, recording it
     * through the registry so the pool can remove it.
     */
    private static class DefaultPlayerFactory implements PlayerFactory {
        private int playerCounter = 0;
        private ListenerRegistry listenerRegistry;

        @Override
        public void setListenerRegistry(ListenerRegistry registry) {
            this.listenerRegistry = registry;
        }

        @Override
        public AbstractAviaPeekviewPlayer createPlayer(Context context, boolean handleAudioFocus) {
            AbstractAviaPeekviewPlayer player = new AviaPeekviewPlayer(context, handleAudioFocus);
            player.setPlayerId(playerCounter++);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            EventListener<AviaEvent<?>> listener = new EventListener<AviaEvent<?>>() {
                @Override
                public void onEvent(AviaEvent<?> event) {
                    // Assumes the data of a StateChangeEvent is a StateChangeEvent.State.
                    if ("StateChangeEvent".equals(event.getTopic())) {
                        StateChangeEvent.State state = (StateChangeEvent.State) event.getData();
                        AviaLog.d("Player: " + "playerIndex: " + player.getPlayerId() +
                                " NEW STATE: " + (state != null ? state.getName() : "null"));
                    }
                    AviaLog.d("Player: " + "playerIndex: " + player.getPlayerId() +
                            " Event: " + event.getTopic() + " Data: " + event.getData());
                }

                @Override
                public List<String> topics() {
                    return AviaEvent.allTopics;
                }
            };
            player.addEventListener(listener);
            if (listenerRegistry != null) {
                listenerRegistry.registerListener(player, listener);
            }
            AviaLog.d("Created player with id " + player.getPlayerId());
            return player;
        }
    }
}
