// Stand-in for Helpshift 6.x InstallConfig (not served here): holds the notification icons.
package com.helpshift;

public class InstallConfig {
    private final int notificationIcon;
    private final int largeNotificationIcon;

    InstallConfig(int notificationIcon, int largeNotificationIcon) {
        this.notificationIcon = notificationIcon;
        this.largeNotificationIcon = largeNotificationIcon;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public int getLargeNotificationIcon() {
        return largeNotificationIcon;
    }

    public static class Builder {
        private int notificationIcon;
        private int largeNotificationIcon;

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setLargeNotificationIcon(int largeNotificationIcon) {
            this.largeNotificationIcon = largeNotificationIcon;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(notificationIcon, largeNotificationIcon);
        }
    }
}
