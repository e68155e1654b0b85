// Stand-in for Twitter Kit (a sign-in and posting service, not rebuilt): the set-up Twitter, holding the active session in memory.
package com.twitter.sdk.android.core;

public class TwitterCore {
    static TwitterCore instance;

    public final TwitterAuthConfig authConfig;
    private final SessionManager sessionManager = new SessionManager();

    TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static class SessionManager {
        /**
         * Held only in memory here; Twitter Kit persists sessions across process restarts.
         */
        private TwitterSession activeSession;

        public TwitterSession getActiveSession() {
            return activeSession;
        }

        public void setActiveSession(TwitterSession session) {
            activeSession = session;
        }

        public void clearActiveSession() {
            activeSession = null;
        }
    }
}
