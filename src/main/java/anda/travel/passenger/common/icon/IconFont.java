package anda.travel.passenger.common.icon;

/**
 * The app's icons, each drawn as its text by IconStyler.
 */
public class IconFont {
    public enum Icon {
        txi_nav_icon_back("<");

        public final String text;

        Icon(String text) {
            this.text = text;
        }
    }
}
