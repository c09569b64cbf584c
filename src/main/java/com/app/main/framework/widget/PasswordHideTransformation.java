/*
 * Returns a wrapper over the source text instead of a copy. Its length is read from the source on
 * each call, while every character it yields is a bullet.
 */
package com.app.main.framework.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Masks every character at once, without showing the last typed one for a moment.
 */
public class PasswordHideTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Masked(source);
    }

    private static class Masked implements CharSequence {
        private final CharSequence source;

        Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // The index is not used; every position gives the same bullet.
            return '\u2022';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices stay masked because they wrap the source's slice rather than its characters.
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Built from the length alone, so the string never holds a real character.
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, '\u2022');
            return new String(chars);
        }
    }
}
