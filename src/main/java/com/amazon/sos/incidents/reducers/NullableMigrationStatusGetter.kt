/*
 * Reads the incident's migrationStatus string, giving null when no status is stored.
 */
package com.amazon.sos.incidents.reducers

class NullableMigrationStatusGetter : Function1<Incident, String?> by ({ incident -> incident.migrationStatus })
