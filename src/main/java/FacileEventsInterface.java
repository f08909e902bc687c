/**
 * Receives events from the configuration pages. FacileCfg1EN only stores the handler and calls
 * nothing on it, so the interface has no members.
 */
public interface FacileEventsInterface 
{
}
