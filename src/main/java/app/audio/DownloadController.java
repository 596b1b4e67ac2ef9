package app.audio;

/**
 * Owner of a running download whose lifetime a DisposableEffect ties to a screen (ReaderFunction
 * kind 2). Nothing in the code reads a member of it.
 */
public final class DownloadController {
}
