import nc.bs.framework.mx.counter.CounterRegister;
import nc.bs.framework.mx.counter.ICounter;
import nc.bs.framework.mx.counter.ICounterRegister;

/**
 * Counts each NAME of CATEGORY up, lists the category's counters, counts each NAME down again and
 * lists them once more: counters back at 0 have left the register.
 */
public class CounterExample {

	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("usage: java -cp target/classes example/CounterExample.java CATEGORY NAME...");
			System.exit(1);
		}
		ICounterRegister register = CounterRegister.getInstance();
		String category = args[0];
		for (int i = 1; i < args.length; i++) {
			register.getCounter(category, args[i]).inc();
		}
		print(register, category);
		for (int i = 1; i < args.length; i++) {
			register.getCounter(category, args[i]).dec();
		}
		print(register, category);
	}

	private static void print(ICounterRegister register, String category) {
		ICounter[] counters = register.getCounters(category);
		System.out.println(category + ": " + counters.length + " counter(s)");
		for (ICounter counter : counters) {
			System.out.println("  " + counter.getName() + " " + counter.getClass().getName() + " " + counter.getCount());
		}
	}
}
