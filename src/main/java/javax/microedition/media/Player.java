package javax.microedition.media;

public interface Player {
	void start();

	void close();
}
