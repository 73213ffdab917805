/*
 * Publishes DurationUnitBase as the public class DurationUnitKt, adding no members.
 */
package kotlin.time

import unnamed.DurationUnitBase

public class DurationUnitKt : DurationUnitBase()
