/*
 * Holds five fixed arrays of emoji strings, each one page of 24 entries for the chat emoji
 * keyboard. The fields are public, static and final, so the array references cannot be reassigned,
 * but any caller can still change their elements.
 */
package com.cq.xiangwan.e.chat;

/**
 * Emoji keyboard pages (eight a row, three rows); each tab is titled with its first emoji.
 */
public class EmojiData {

    /**
     * Every page has exactly 24 entries (8 × 3), so laying a page out in rows of eight fills three
     * rows with none left over.
     */
    public static final String[] PAGE_ONE = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😇",
            "😈", "😉", "😊", "😋", "😌", "😍", "😎", "😏",
            "😐", "😑", "😒", "😓", "😔", "😕", "😖", "😗",
    };

    public static final String[] PAGE_TWO = {
            "😘", "😙", "😚", "😛", "😜", "😝", "😞", "😟",
            "😠", "😡", "😢", "😣", "😤", "😥", "😦", "😧",
            "😨", "😩", "😪", "😫", "😬", "😭", "😮", "😯",
    };

    public static final String[] PAGE_THREE = {
            "🐰", "🐱", "🐲", "🐳", "🐴", "🐵", "🐶", "🐷",
            "🐸", "🐹", "🐺", "🐻", "🐼", "🐽", "🐾", "🐿",
            "👀", "👁", "👂", "👃", "👄", "👅", "👆", "👇",
    };

    public static final String[] PAGE_FOUR = {
            "🍅", "🍆", "🍇", "🍈", "🍉", "🍊", "🍋", "🍌",
            "🍍", "🍎", "🍏", "🍐", "🍑", "🍒", "🍓", "🍔",
            "🍕", "🍖", "🍗", "🍘", "🍙", "🍚", "🍛", "🍜",
    };

    public static final String[] PAGE_FIVE = {
            "🎀", "🎁", "🎂", "🎃", "🎄", "🎅", "🎆", "🎇",
            "🎈", "🎉", "🎊", "🎋", "🎌", "🎍", "🎎", "🎏",
            "🎐", "🎑", "🎒", "🎓", "🎔", "🎕", "🎖", "🎗",
    };
}
