package app.audio;

/**
 * Owner of a running download whose lifetime a DisposableEffect ties to a screen (ReaderFunction
 * kind 2). Only the type is needed so far; the screen work adds its members.
 */
public final class DownloadController {
}
