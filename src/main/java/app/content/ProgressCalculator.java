/*
 * resolve makes two passes: the first finds the first block with the id, the second sums weights
 * over the book and over that block's chapter.
 */
package app.content;

import java.util.List;

/**
 * Where a block stands in the book: its page, its chapter, and how far into the chapter and the
 * book it is, in percent of the blocks' estimated weight read up to and including it (a block
 * without a weight counts one).
 */
public final class ProgressCalculator {
    public static PageBlockProgress resolve(List<PageBlock> blocks, String blockId) {
        int index = -1;
        for (int i = 0; i < blocks.size(); i++) {
            if (blockId != null && blockId.equals(blocks.get(i).id)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            // A null or unknown id gives both percentages as 0 and no page or chapter.
            return new PageBlockProgress(blockId, null, null, null, 0, 0);
        }
        PageBlock block = blocks.get(index);
        long bookRead = 0, bookTotal = 0, chapterRead = 0, chapterTotal = 0;
        for (int i = 0; i < blocks.size(); i++) {
            PageBlock other = blocks.get(i);
            long weight = Math.max(1, other.estimatedWeight);
            bookTotal += weight;
            bookRead += i <= index ? weight : 0;
            // Objects.equals groups all blocks with a null chapterId together as one chapter.
            if (java.util.Objects.equals(other.chapterId, block.chapterId)) {
                chapterTotal += weight;
                chapterRead += i <= index ? weight : 0;
            }
        }
        // Both totals include the block itself, so neither is below 1. Division truncates: weights
        // 3, 1, 0, 4 with the block at index 1 give 4 of 9, which is 44%.
        return new PageBlockProgress(block.id, block.realPage, block.chapterId, block.chapterTitle, (int) (chapterRead * 100 / chapterTotal), (int) (bookRead * 100 / bookTotal));
    }
}
