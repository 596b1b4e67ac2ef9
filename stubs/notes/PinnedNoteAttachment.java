// Stand-in for androidx.datastore.core.Data (internal to datastore-core): compile-only type.
package notes;

public abstract class PinnedNoteAttachment extends NoteAttachment {
}
