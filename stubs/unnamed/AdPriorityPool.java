package unnamed;

/**
 * Stand-in for the ad SDK's event hub (AdManager2.getEventHub): with one stand-in network there
 * is nothing to rank, and nothing in the code asks it for anything.
 */
public class AdPriorityPool {
}
