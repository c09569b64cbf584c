// Stand-in for BadgeView's Badge (q.rorbin.badgeview 1.1.3, not served): the members the code calls.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeText(String text);

    void hide(boolean animate);
}
