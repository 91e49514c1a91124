// Stand-in for the Bukkit API.
package org.bukkit;

public record FireworkEffect(Type type, Color color, boolean flicker, Color fade) {
    public enum Type { BALL_LARGE }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Type type;
        private Color color;
        private boolean flicker;
        private Color fade;

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Keeps only the last color, unlike Bukkit, which collects every color added.
         */
        public Builder withColor(Color color) {
            this.color = color;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder withFade(Color fade) {
            this.fade = fade;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type, color, flicker, fade);
        }
    }
}
