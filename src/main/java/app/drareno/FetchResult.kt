/*
 * Models a ticket fetch outcome as either a success holding a ticket list that may be null, or an
 * error holding the thrown Throwable. Both subclasses compare by their held value, so equal
 * outcomes are equal.
 */
package app.drareno

import com.allevan.ticketing.models.Ticket

public sealed class FetchResult {
  public class FetchSuccess(
    public val tickets: List<Ticket>?,
  ) : FetchResult() {
    public override fun toString(): String = "Success(tickets=$tickets)"

    /**
     * A null ticket list hashes to 0, which agrees with equals treating two null lists as equal.
     */
    public override fun hashCode(): Int = tickets?.hashCode() ?: 0

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FetchSuccess) return false
      if (tickets != other.tickets) return false
      return true
    }
  }

  public class FetchError(
    public val error: Throwable,
  ) : FetchResult() {
    public override fun toString(): String = "Error(throwable=$error)"

    public override fun hashCode(): Int = error.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FetchError) return false
      if (error != other.error) return false
      return true
    }
  }
}
