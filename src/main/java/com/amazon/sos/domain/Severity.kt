package com.amazon.sos.domain

/**
 * value is the level digit and description starts with it, e.g. SEV_3 gives "3" and "3 Group
 * Productivity Impaired". Neither is kept as a property. A lower number is more severe.
 */
enum class Severity(value: String, description: String) {

    /**
     * SEV 1
     * Critical Function can't work at all
     */
    SEV_1("1", "1 Critical Function Down"),

    /**
     * SEV 2
     * Critical Function is degraded but working
     */
    SEV_2("2", "2 Critical Function Impaired"),

    /**
     * SEV 3
     * Productivity of a group is impaired
     */
    SEV_3("3", "3 Group Productivity Impaired"),

    /**
     * SEV 4
     * Productivity of an individual is impaired
     */
    SEV_4("4", "4 Individual Productivity Impaired"),

    /**
     * SEV 5
     * Productivity not immediately affected by the issue
     */
    SEV_5("5", "5 Productivity Not Immediately Affected"),
}
