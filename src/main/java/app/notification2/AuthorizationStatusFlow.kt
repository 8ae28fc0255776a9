/*
 * Turns a stream of change notifications into a stream of authorization statuses. Collecting it
 * collects the upstream flow through a collector that ignores each emitted set's contents and
 * emits a fresh status read from the permission service instead.
 */
package app.notification2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permissions2.AuthorizationStatus

class AuthorizationStatusFlow(
    private val upstream: Flow<Set<*>>,
    private val permissionService: ConcreteNotificationPermissionService
) : Flow<AuthorizationStatus> {

    /**
     * Nothing runs until collect is called, and each collection starts its own upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<AuthorizationStatus>) {
        upstream.collect(
            AuthorizationStatusCollector(
                collector,
                permissionService
            )
        )
    }

    class AuthorizationStatusCollector(private val collector: FlowCollector<AuthorizationStatus>, private val permissionService: ConcreteNotificationPermissionService) : FlowCollector<Set<*>> {

        // Every upstream change re-reads the current authorization status.
        override suspend fun emit(value: Set<*>) {
            val curState = permissionService.getAuthorizationStatus()
            collector.emit(curState)
        }

    }
}
