/*
 * Pairs a TaCZ entity hit with its distance from the trace start.
 */
package dev.zeli.taczraycast;

import com.tacz.guns.util.TacHitResult;

public record RaycastHitEntry(TacHitResult hitResult, double distance) {
}
