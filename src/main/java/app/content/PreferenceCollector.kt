package app.content

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.image.ScaleBound
import app.image.ScaleRange
import app.image.Unbounded
import app.prefs.EntryMap
import app.store.Failure
import app.store.ReadError
import app.store.StoreState
import app.store.Success
import app.store.Uninitialized
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode picks which upstream value type is expected and how it is mapped; a value of another type
 * fails the cast.
 */
class PreferenceCollector(val downstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val prefs = value as EntryMap
                // A missing entry reads as false.
                val mirror = prefs[EntryKeys.mirror] as Boolean? ?: false
                downstream.emit(mirror)
            }

            1 -> {
                val prefs = value as EntryMap

                // Each missing preference takes the default shown; an unknown font name falls back
                // to Vazirmatn, and page direction is fixed whatever is stored.
                val settings = ReaderSettings(
                    fontSize = (prefs[PreferenceKeys.fontSize] as Float?) ?: 0.85f,
                    lineSpacing = (prefs[PreferenceKeys.lineSpacing] as Float?) ?: 1.7f,
                    fontFamily = when (prefs[PreferenceKeys.fontFamily] as String?) {
                        "BNazanin" -> FontFamily.BNazanin
                        "Vazirmatn" -> FontFamily.Vazirmatn
                        else -> FontFamily.Vazirmatn
                    },
                    themeName = ThemeName.fromName((prefs[PreferenceKeys.themeName] as String?) ?: "System"),
                    keepScreenOn = (prefs[PreferenceKeys.keepScreenOn] as Boolean?) ?: true,
                    showProgressBar = (prefs[PreferenceKeys.showProgressBar] as Boolean?) ?: true,
                    animatedBackground = (prefs[PreferenceKeys.animatedBackground] as Boolean?) ?: false,
                    pageTurnMode = PageTurnMode.fromName(prefs[PreferenceKeys.pageTurnMode] as String?),
                    pageDirection = PageDirection.NextFromLeft,
                    pageLayoutMode = PageLayoutMode.fromName(prefs[PreferenceKeys.pageLayoutMode] as String?),
                    headerMode = HeaderMode.fromName(prefs[PreferenceKeys.headerMode] as String?),
                    paginationEngine = PaginationEngine.fromName(prefs[PreferenceKeys.paginationEngine] as String?)
                )

                downstream.emit(settings)
            }

            2 -> {
                // Only Success passes on; Failure rethrows its stored error, and ReadError or
                // Uninitialized arriving here throws IllegalStateException.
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
                    ScaleRange.ORIGINAL
                } else if (pair.width >= 0.5 && pair.height >= 0.5) {
                    ScaleRange(
                        lo = if (!pair.width.isInfinite() && !pair.width.isNaN()) ScaleBound(pair.width.roundToInt()) else Unbounded,
                        hi = if (!pair.height.isInfinite() && !pair.height.isNaN()) ScaleBound(pair.height.roundToInt()) else Unbounded
                    )
                } else {
                    null
                }
                // When nothing is emitted the downstream keeps the last range it received.
                if (range != null) downstream.emit(range)
            }

            else -> {
                val pair = value as Constraints
                val range = if (pair.isZero) {
                    null
                } else {
                    // Only the max bounds are used; maxWidth 1080 with unbounded height gives lo
                    // 1080 and hi Unbounded.
                    ScaleRange(
                        lo = if (pair.hasBoundedWidth) ScaleBound(pair.maxWidth) else Unbounded,
                        hi = if (pair.hasBoundedHeight) ScaleBound(pair.maxHeight) else Unbounded
                    )
                }
                if (range != null) downstream.emit(range)
            }
        }
    }
}
