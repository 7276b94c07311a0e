/*
 * Parses raw search text into a name term and a category term, where words prefixed with '@' or
 * joined to a name by '@' go to the category.
 */
package dk.lanmetec.mcbindtype.models;

/**
 * A request for key binding suggestions
 */
public class SuggestionRequest{
    private final String nameSearch;
    private final String categorySearch;

    public String getNameSearch() {
        return nameSearch;
    }

    public String getCategorySearch() {
        return categorySearch;
    }

    public SuggestionRequest(String rawString){
        // Example: "dig  @block foo@bar@baz" gives fragments dig, @block and foo@bar@baz, so the
        // name becomes "dig foo" and the category "block bar baz".
        String[] fragments = rawString.trim().split("\\s+");
        StringBuilder catBuilder = new StringBuilder(fragments.length);
        StringBuilder nameBuilder = new StringBuilder(fragments.length);
        for (String fragment : fragments) {
            // The empty check matters because splitting all-whitespace input yields a single empty
            // fragment, which then goes to the else branch and adds only a space.
            if (!fragment.equals("") && fragment.charAt(0) == '@') {
                catBuilder.append(" ");
                catBuilder.append(fragment.substring(1));
            } else {
                // Try to further split name and category
                String[] subFragments = fragment.split("@");
                for(int i = 0; i < subFragments.length; i++){
                    if(i == 0){
                        nameBuilder.append(" ");
                        nameBuilder.append(subFragments[i]);
                    }else{
                        catBuilder.append(" ");
                        catBuilder.append(subFragments[i]);
                    }
                }
            }
        }
        // Each piece is appended after a space, so trimming removes the leading one and collapsing
        // removes the doubles left by empty pieces such as a lone "@".
        this.nameSearch = nameBuilder.toString().trim().replaceAll("\\s{2,}", " ");
        this.categorySearch = catBuilder.toString().trim().replaceAll("\\s{2,}", " ");
    }
}
