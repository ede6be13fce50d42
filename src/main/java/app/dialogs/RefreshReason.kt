/*
 * Rate-limits refresh handling per reason: each enum constant owns one Cooldown. ifCooldownExpired
 * hands that Cooldown to the consumer only once the reason's seconds have passed since the last
 * reset and no lock is set.
 */
package app.dialogs

import java.util.concurrent.TimeUnit
import java.util.function.Consumer

enum class RefreshReason(private val cooldownSeconds: Long) {
	DEVICE_REFRESH_ERROR(20),
	DEVICE_REFRESH_SUCCESSFUL(10),
	DEVICE_REFRESH_RENOVATED(10),
	REFRESH_TOKEN_FAILED(5);

	/**
	 * There is one instance per constant, shared by every caller of that reason.
	 */
	private val cooldown: Cooldown = Cooldown()

	// True once the cooldown has passed since the last reset and it is not locked.
	private val isCooldownExpired: Boolean
		get() = System.nanoTime() - cooldown.timestamp > TimeUnit.NANOSECONDS.convert(
			cooldownSeconds,
			TimeUnit.SECONDS
		) && cooldown.isUnlocked

	fun ifCooldownExpired(consumer: Consumer<Cooldown>) {
		if (isCooldownExpired) {
			consumer.accept(cooldown)
		}
	}

	class Cooldown {
		var timestamp: Long = 0
			private set
		private var locked = false

		fun reset() {
			timestamp = System.nanoTime()
			locked = false
		}

		fun lock() {
			locked = true
		}

		val isUnlocked: Boolean
			get() = !locked
	}
}
