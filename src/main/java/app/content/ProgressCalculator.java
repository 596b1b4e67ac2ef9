package app.content;

import java.util.List;

/**
 * Where a block stands in the book: its page, its chapter, and how far into the chapter and the
 * book it is, in percent.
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
            return new PageBlockProgress(blockId, null, null, null, 0, 0);
        }
        PageBlock block = blocks.get(index);
        int inChapter = 0;
        int chapterSize = 0;
        for (int i = 0; i < blocks.size(); i++) {
            if (java.util.Objects.equals(blocks.get(i).chapterId, block.chapterId)) {
                chapterSize++;
                if (i <= index) {
                    inChapter++;
                }
            }
        }
        return new PageBlockProgress(block.id, block.realPage, block.chapterId, block.chapterTitle, inChapter * 100 / chapterSize, (index + 1) * 100 / blocks.size());
    }
}
