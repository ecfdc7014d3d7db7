/*
 * Mirrors the raw Draft.js JSON of a deal description: a list of blocks, each holding its text and
 * the style ranges applied to it.
 */
package vn.telvetor.telvetor.model.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A deal description in Draft.js raw form: blocks of text with inline style ranges.
 */
public class DealDescription {
    private List<Block> blocks = new ArrayList<>();

    public List<Block> getBlocks() {
        return blocks;
    }

    public static class Block {
        private String text;
        private List<InlineStyleRange> inlineStyleRanges = new ArrayList<>();

        public String getText() {
            return text;
        }

        public List<InlineStyleRange> getInlineStyleRanges() {
            return inlineStyleRanges;
        }
    }

    public static class InlineStyleRange {
        /**
         * offset and length index into the block's text: offset 4 with length 3 covers characters
         * 4, 5 and 6.
         */
        private int offset;
        private int length;
        /**
         * The name of the inline style applied over that range.
         */
        private String style;

        public int getOffset() {
            return offset;
        }

        public int getLength() {
            return length;
        }

        public String getStyle() {
            return style;
        }
    }
}
