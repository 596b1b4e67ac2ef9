/*
 * A value object for a book entry with a numeric id and five text fields, with equality, hashing
 * and text form over all six.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedBook {
    public final long id;
    public final String title;
    public final String author;
    public final String description;
    public final String coverUrl;
    public final String bookUrl;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public RelatedBook(long j, String str, String str2, String str3, String str4, String str5) {
        this.id = j;
        this.title = str;
        this.author = str2;
        this.description = str3;
        this.coverUrl = str4;
        this.bookUrl = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelatedBook)) {
            return false;
        }
        RelatedBook relatedBook = (RelatedBook) obj;
        // Compares the long id first, then the five strings with Intrinsics.areEqual, which
        // accepts null on either side.
        if (this.id != relatedBook.id) {
            return false;
        }
        if (Intrinsics.areEqual(this.title, relatedBook.title) && Intrinsics.areEqual(this.author, relatedBook.author) && Intrinsics.areEqual(this.description, relatedBook.description) && Intrinsics.areEqual(this.coverUrl, relatedBook.coverUrl) && Intrinsics.areEqual(this.bookUrl, relatedBook.bookUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits with j ^ (j >>> 32), as Long.hashCode does; for
        // example, id 5 gives 5. Each string's hashCode is called directly, so hashing requires
        // all five strings to be non-null.
        long j = this.id;
        return this.bookUrl.hashCode() + ((((((int) (j ^ (j >>> 32))) * 31 + this.title.hashCode()) * 31 + this.author.hashCode()) * 31 + this.description.hashCode()) * 31 + this.coverUrl.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelatedBook(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", author=").append(this.author).append(", description=").append(this.description);
        sb.append(", coverUrl=").append(this.coverUrl).append(", bookUrl=").append(this.bookUrl);
        return sb.append(")").toString();
    }
}
