// Stand-in for Helpshift 6.x support ApiConfig (not served here): options for the FAQ/conversation screens.
package com.helpshift.support;

public class ApiConfig {
    public final Metadata customMetadata;
    public final boolean showSearchOnNewConversation;

    ApiConfig(Metadata customMetadata, boolean showSearchOnNewConversation) {
        this.customMetadata = customMetadata;
        this.showSearchOnNewConversation = showSearchOnNewConversation;
    }

    public static class Builder {
        private Metadata customMetadata;
        private boolean showSearchOnNewConversation;

        public Builder setCustomMetadata(Metadata metadata) {
            this.customMetadata = metadata;
            return this;
        }

        public Builder setShowSearchOnNewConversation(boolean show) {
            this.showSearchOnNewConversation = show;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(customMetadata, showSearchOnNewConversation);
        }
    }
}
