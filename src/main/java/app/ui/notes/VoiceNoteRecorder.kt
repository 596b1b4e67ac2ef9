/*
 * Drives one MediaRecorder at a time for voice notes, tracking it in the recorder, file and
 * startedAt fields that isRecording reads. start must run before stop can return a duration. stop
 * and cancel clear the fields before finishing, so a repeated stop returns null and a repeated
 * cancel does nothing. save does not depend on that state: it turns any recorded path into a
 * NoteAttachmentEntity through BookmarkDao.
 */
package app.ui.notes

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import app.content.NoteAttachmentEntity
import app.data.BookmarkDao
import java.io.File

/**
 * Records a voice note for the note editor into its own file under the app's files directory
 * (voice_notes/), and saves a finished recording as an audio attachment of a note.
 */
class VoiceNoteRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt = 0L

    val isRecording: Boolean
        get() = recorder != null

    /** Starts a new recording (dropping one still running) and returns its file. */
    fun start(): File {
        // A running recording is released and its file removed before the new one begins.
        cancel()
        val dir = File(context.filesDir, "voice_notes")
        dir.mkdirs()
        val out = File(dir, "voice_" + System.currentTimeMillis() + ".m4a")
        val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            out.createNewFile()
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            out.delete()
            throw e
        }
        recorder = r
        file = out
        startedAt = SystemClock.elapsedRealtime()
        return out
    }

    /**
     * Ends the recording and returns its length in milliseconds, or null when nothing was
     * recorded; then the file is deleted.
     */
    fun stop(): Long? {
        val r = recorder ?: return null
        val out = file
        // The fields are cleared before r.stop(), so even a throwing stop leaves the recorder
        // idle, and a second call returns null.
        recorder = null
        file = null
        // Elapsed realtime is not moved by wall clock changes: a recording started at 10000 and
        // stopped at 13500 gives 3500.
        val duration = SystemClock.elapsedRealtime() - startedAt
        try {
            // stop() throws when no audio reached the file.
            r.stop()
        } catch (e: RuntimeException) {
            out?.delete()
            return null
        } finally {
            r.release()
        }
        return duration
    }

    /** Ends a running recording and deletes its file. */
    fun cancel() {
        val out = file
        // A successful stop kept the file, so it is deleted here. A failed stop has already
        // deleted it, and with nothing running nothing is touched.
        if (stop() != null) {
            out?.delete()
        }
    }

    /** Saves the recording at path as an audio attachment of the note; returns the row id. */
    suspend fun save(dao: BookmarkDao, annotationId: Long, bookId: String, path: String, durationMs: Long?): Long {
        val recorded = File(path)
        return dao.addNoteAttachment(
            NoteAttachmentEntity(0L, annotationId, bookId, "audio", recorded.absolutePath, recorded.name, "audio/mp4", recorded.length(), durationMs, System.currentTimeMillis())
        )
    }
}
