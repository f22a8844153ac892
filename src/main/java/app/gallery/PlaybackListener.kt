package app.gallery

import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * VideoPlayActivity's analytics listener; it keeps ExoPlayer's default (empty) handlers.
 */
class PlaybackListener : AnalyticsListener
