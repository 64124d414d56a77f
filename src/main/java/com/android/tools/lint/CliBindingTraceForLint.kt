package com.android.tools.lint

import org.jetbrains.kotlin.cli.jvm.compiler.CliBindingTrace
import org.jetbrains.kotlin.diagnostics.Diagnostic
import org.jetbrains.kotlin.resolve.BindingContext
import org.jetbrains.kotlin.util.slicedMap.WritableSlice

/**
 * Binding trace that skips recording some slices and ignores diagnostics.
 */
@Suppress("INCOMPATIBLE_MATCHING", "unused")
internal class CliBindingTraceForLint : CliBindingTrace() {
    override fun <K : Any?, V : Any?> record(slice: WritableSlice<K, V>, key: K, value: V) {
        @Suppress("UNCHECKED_CAST")
        when (slice) {
            // Lexical scopes and data flow info are not recorded.
            BindingContext.LEXICAL_SCOPE -> return
            // These slices are dropped without calling super, so this trace never stores them.
            BindingContext.DATA_FLOW_INFO_BEFORE -> return
        }
        super.record(slice, key, value)
    }

    /**
     * Together with the empty report below, diagnostics are neither requested nor kept.
     */
    override fun wantsDiagnostics(): Boolean = false

    override fun report(diagnostic: Diagnostic) {
    }
}
