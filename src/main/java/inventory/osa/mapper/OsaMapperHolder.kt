/*
 * Declares a singleton object with no members, fields or behavior.
 */
package inventory.osa.mapper

object OsaMapperHolder {
}
