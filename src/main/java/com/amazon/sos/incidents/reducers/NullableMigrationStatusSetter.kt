/*
 * Returns a copy of the incident with migrationStatus replaced; unlike MigrationStatusSetter,
 * accepts null.
 */
package com.amazon.sos.incidents.reducers

class NullableMigrationStatusSetter : Function2<Incident, String?, Incident> by ({ incident, value -> incident.copy(migrationStatus = value) })
