package co.uk.cyvenor.snatch.util

object TimeManager {
    private var offsetMillis: Long = 0

    fun onGotTimestampFromServer(responseTime: Long, serverTimeStampInSeconds: Long) {
        val currentTimeInMillis = System.currentTimeMillis()
        val serverTimeInMillis = serverTimeStampInSeconds * 1000
        // Half of the round trip time is taken as the one-way delay. For example, a 200 ms
        // response subtracts 100 ms from the offset.
        val offset = currentTimeInMillis - serverTimeInMillis - (responseTime/2)
        synchronized(this) {
            offsetMillis = offset
        }
    }

    fun getCurrentSynchronizedTime(): Long {
        val currentTimeMillis: Long
        synchronized(this) {
            // Subtracting the offset maps local time onto server time; the offset stays zero until
            // the first server timestamp arrives.
            currentTimeMillis = System.currentTimeMillis() - offsetMillis
        }
        return currentTimeMillis
    }
}
