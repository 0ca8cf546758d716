/*
 * Builds text by keeping one pending part plus an optional ClickableSpan. Each append() or
 * create() first flushes the pending part into a shared SpannableStringBuilder. The span is
 * attached over exactly that part's range. So setClickSpan affects the part given just before it,
 * and create() must run last.
 */
package droid.com.moduleme.muhedakit.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds a text of parts, each part optionally clickable.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * The part not yet copied into builder; null once flushed.
         */
        private CharSequence part;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.part = text;
        }

        /** Makes the current part clickable. */
        public Builder setClickSpan(ClickableSpan span) {
            // Replaces any span already set for this part; only the last one is applied.
            this.clickSpan = span;
            return this;
        }

        /** Ends the current part and starts the next one. */
        public Builder append(CharSequence text) {
            applyLast();
            this.part = text;
            return this;
        }

        public SpannableStringBuilder create() {
            // create() returns the same builder each time, so calling it again after more appends
            // shows those appends too.
            applyLast();
            return builder;
        }

        private void applyLast() {
            if (part == null) {
                return;
            }
            int start = builder.length();
            builder.append(part);
            if (clickSpan != null) {
                // With "Read " then append("terms") plus a span, the span covers offsets 5 to 10;
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of it.
                builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            part = null;
            // Reset so the span never carries over to the next part.
            clickSpan = null;
        }
    }
}
