/*
 * Severity levels keyed by their number as text, with lookup from that text and a readable
 * description for each level.
 */
package com.amazon.sos.incidents.reducers

//
// Severity
//
enum class Severity(val num: String) {
    /**
     * Keys are strings because SEV_2_5 is "2.5", which is not a whole number.
     */
    SEV_1("1"), SEV_2("2"), SEV_2_5("2.5"), SEV_3("3"), SEV_4("4"), SEV_5("5");

    companion object {
        /**
         * Lookup is an exact string match, so "1.0" or "6" finds no entry and gives null.
         */
        private val severityMap = mapOf(
            SEV_1.num to SEV_1,
            SEV_2.num to SEV_2,
            SEV_2_5.num to SEV_2_5,
            SEV_3.num to SEV_3,
            SEV_4.num to SEV_4,
            SEV_5.num to SEV_5,
            null to null
        )

        private val severityDescriptionMap = mapOf(
            SEV_1 to "Sev-1: Critical function down",
            SEV_2 to "Sev-2: Critical function impaired",
            SEV_2_5 to "Sev-2.5: [Business Hours] Critical function impaired",
            SEV_3 to "Sev-3: Group productivity impaired",
            SEV_4 to "Sev-4: Individual productivity impaired",
            SEV_5 to "Sev-5: Productivity not immediately affected",
            null to null,
        )

        fun fromString(value: String): Severity? = severityMap[value]

        /**
         * The explicit null key makes a null severity return a null description.
         */
        fun description(value: Severity?): String? = severityDescriptionMap[value]
    }
}
