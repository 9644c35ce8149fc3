/*
 * Generates random 13-character transaction IDs from a 62-symbol alphanumeric alphabet and writes
 * them into a request header. The container calls init after construction to fill the shared
 * symbol list. nextString then draws from that list using the one Random instance.
 */
package at.mimetor.tools.services.io;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;

/**
 *	Generator für StandardRequest.Header.TransaktionsID
 */
@ApplicationScoped
public class TransaktionsIDGenerator{

	private final List<Character> symbols = new ArrayList<>();
    private final Random random = new Random();

    /**
     * Must run before any ID is generated. With an empty list, nextInt(0) throws
     * IllegalArgumentException.
     */
    @PostConstruct
    private void init() {
    	symbols.addAll(createSymbols('0', '9'));
    	symbols.addAll(createSymbols('a', 'z'));
    	symbols.addAll(createSymbols('A', 'Z'));
    }

    private List<Character> createSymbols(final char from, final char to){
    	List<Character> mysymbols = new ArrayList<>();
    	
    	// The bounds are inclusive, so '0'..'9' adds 10 symbols and each letter range adds 26, 62
    	// in all.
    	for(int i=from;i<=to;i++){
    		mysymbols.add(Character.valueOf((char)i));
    	}
    	
    	return mysymbols;
    }


    public String generateTransaktionsID(){
    	return nextString(13);
    }

    private String nextString(final int length) {
        StringBuilder sb = new StringBuilder(symbols.size());
        for (int i = 0; i < length; i++) {
        	// Each position is drawn independently, so a character may repeat within one ID.
        	sb.append(symbols.get(random.nextInt(symbols.size())));
        }
        return sb.toString();
    }

    /**
     * Setzt StandardRequest.Header.TransaktionsID mit generierter TxID
     * @param request StandardRequest
     */
	public void setTransaktionsID(final StandardRequest request) {
		request.getHeader().setTransaktionsID(generateTransaktionsID());
	}
}
