package art.library.utils.synchro;

import java.util.concurrent.locks.ReentrantLock;

// A lock held by one thread at a time
public class Mutex extends ReentrantLock
{
}
