/*
 * Converts each upstream value according to mode and forwards the result downstream. Mode 0 reads
 * a license flag from Preferences, and mode 1 builds ReaderSettings from Preferences. Mode 2
 * unwraps a DataStore StoreState, mode 3 turns a Compose Size into a ScaleRange, and any other
 * mode turns Constraints into a ScaleRange. The collector keeps no state between values. Modes 0
 * to 2 forward exactly one value per input or throw, while the size and constraints modes can skip
 * an input and forward nothing.
 */
package app.content

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.image.ScaleBound
import app.image.ScaleRange
import app.image.Unbounded
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.i0
import app.store.Failure
import app.store.ReadError
import app.store.StoreState
import app.store.Success
import app.store.Uninitialized
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

class PreferenceCollector(val downstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val prefs = value as Preferences
                // A missing or unset flag is forwarded as false, so downstream always receives a
                // non-null Boolean.
                val mirror = prefs[LicenseCacheKeys.HAS_FULL_ACCESS] as Boolean? ?: false
                downstream.emit(mirror)
            }

            1 -> {
                val prefs = value as Preferences

                // Each missing preference takes the default shown; an unknown font name falls back
                // to Vazirmatn, and page direction is fixed whatever is stored.
                // The arguments go in ReaderSettings' order: fontScale, lineHeight, fontFamily,
                // themeMode, showPageNumbers, showProgress, fullScreen, pageTurnMode,
                // pageTurnDirection, pageLayoutMode, flowPageNumberMode, paginationEngine.
                val settings = ReaderSettings(
                    (prefs[PreferenceKeys.fontScale] as Float?) ?: 0.85f,
                    (prefs[PreferenceKeys.lineHeight] as Float?) ?: 1.7f,
                    when (prefs[PreferenceKeys.fontFamily] as String?) {
                        "BNazanin" -> FontFamily.BNazanin
                        "Vazirmatn" -> FontFamily.Vazirmatn
                        else -> FontFamily.Vazirmatn
                    },
                    i0.parseThemeName((prefs[PreferenceKeys.themeMode] as String?) ?: "System"),
                    (prefs[PreferenceKeys.showPageNumbers] as Boolean?) ?: true,
                    (prefs[PreferenceKeys.showProgress] as Boolean?) ?: true,
                    (prefs[PreferenceKeys.fullScreen] as Boolean?) ?: false,
                    i0.parseAlignMode(prefs[PreferenceKeys.pageTurnMode] as String?),
                    PageTurnDirection.NextFromLeft,
                    i0.parseLayoutMode(prefs[PreferenceKeys.pageLayoutMode] as String?),
                    i0.parseHeaderMode(prefs[PreferenceKeys.flowPageNumberMode] as String?),
                    i0.parsePaginationVersion(prefs[PreferenceKeys.paginationEngine] as String?)
                )

                // Every Preferences snapshot yields a new ReaderSettings, even when none of the
                // reader keys changed.
                downstream.emit(settings)
            }

            // A Success forwards its value, and a Failure rethrows its stored error into the
            // collecting coroutine. ReadError and Uninitialized raise IllegalStateException, so
            // only a successful read ever reaches downstream.
            2 -> {
                downstream.emit(
                    when (val result = value as StoreState) {
                        is Failure -> throw result.error
                        is Success -> result.value
                        is ReadError, is Uninitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }

            3 -> {
                val pair = value as Size
                // Sizes below half a pixel on either side produce nothing
                val range = if (pair == Size.Unspecified) {
                    // Size.Unspecified is checked first and maps to ScaleRange.ORIGINAL rather
                    // than being dropped.
                    ScaleRange.ORIGINAL
                } else if (pair.width >= 0.5 && pair.height >= 0.5) {
                    // Each side is rounded separately, and an infinite side becomes Unbounded. For
                    // example, Size(100.4f, Float.POSITIVE_INFINITY) gives ScaleBound(100) and
                    // Unbounded.
                    ScaleRange(
                        if (!pair.width.isInfinite() && !pair.width.isNaN()) ScaleBound(pair.width.roundToInt()) else Unbounded.INSTANCE,
                        if (!pair.height.isInfinite() && !pair.height.isNaN()) ScaleBound(pair.height.roundToInt()) else Unbounded.INSTANCE
                    )
                } else {
                    null
                }
                if (range != null) downstream.emit(range)
            }

            else -> {
                val pair = value as Constraints
                // Zero constraints forward nothing, so downstream keeps whatever range it last
                // received.
                val range = if (pair.isZero) {
                    null
                } else {
                    // Only the max bounds are used. For example, maxWidth 300 with an unbounded
                    // height gives ScaleBound(300) and Unbounded.
                    ScaleRange(
                        if (pair.hasBoundedWidth) ScaleBound(pair.maxWidth) else Unbounded.INSTANCE,
                        if (pair.hasBoundedHeight) ScaleBound(pair.maxHeight) else Unbounded.INSTANCE
                    )
                }
                if (range != null) downstream.emit(range)
            }
        }
    }
}
