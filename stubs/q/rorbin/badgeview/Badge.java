// Stand-in for BadgeView's Badge (q.rorbin.badgeview 1.1.3, not served); obfuscated member names as the code calls them.
package q.rorbin.badgeview;

public interface Badge {
    /** setBadgeGravity */
    Badge a(int gravity);

    /** setBadgeBackgroundColor */
    Badge b(int color);

    /** setShowShadow */
    Badge b(boolean showShadow);

    /** setBadgeText */
    Badge a(String text);

    /** hide(animate) */
    void a(boolean animate);
}
