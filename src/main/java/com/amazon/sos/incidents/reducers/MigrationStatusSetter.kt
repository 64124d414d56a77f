/*
 * Returns a copy of the incident whose migrationStatus is the given non-null string.
 */
package com.amazon.sos.incidents.reducers

class MigrationStatusSetter : Function2<Incident, String, Incident> by ({ incident, value -> incident.copy(migrationStatus = value) })
