/*
 * Declares IncientDaoWrapper as a class with no members and no constructor parameters.
 */
package com.amazon.sos.storage.incident

class IncientDaoWrapper
