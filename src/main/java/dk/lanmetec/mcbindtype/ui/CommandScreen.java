/*
 * Shows a search bar in the upper middle of the screen and lists keybinds under it in three
 * groups: favorites, recently used, then other suggestions. func_231023_e_ cleans up the typed
 * text and queries KeybindSuggestionsService only when that text changes. It then rebuilds the
 * cached row texts in recalculateResultFragments, and every render reads those cached rows. Key
 * handling moves selectedIndex through one index range that spans all three groups, toggles a
 * favorite with Ctrl+F, and on Enter closes the screen and activates the selected keybind.
 * func_231160_c_ must compute the bar layout before the limits and static texts, because both are
 * derived from it.
 */
package dk.lanmetec.mcbindtype.ui;

import com.mojang.blaze3d.matrix.MatrixStack;

import dk.lanmetec.mcbindtype.models.KeyProxy;
import dk.lanmetec.mcbindtype.models.SuggestionRequest;
import dk.lanmetec.mcbindtype.models.SuggestionResponse;
import dk.lanmetec.mcbindtype.services.ActiveModifierService;
import dk.lanmetec.mcbindtype.services.KeyActivatorService;
import dk.lanmetec.mcbindtype.services.KeybindSuggestionsService;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

import org.lwjgl.glfw.GLFW;

public class CommandScreen extends Screen {



    public CommandScreen() {
        super(StringTextComponent.field_240750_d_);
    }

    protected TextFieldWidget inputField;
    private static final String INPUT_HELPTEXT_TRANSLATION_KEY = "mcbindtype.helptext";
    private static final String TITLE_TEXT_TRANSLATION_KEY = "mcbindtype.titletext";

    /**
     * Read once when the class loads, and used by open() and by the Enter handler to change
     * screens.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();

    /*Screen dimensions and sizes*/
    private int barWidth;
    private int barHeight;
    private int barXOffset;
    private int barYOffset;

    /*Current state / numbers*/
    private int selectedIndex;
    /**
     * Set in calculateSuggestionLimitsInit. They cap the total number of rows and bound how many
     * recently used rows a search may show.
     */
    private int suggestionCountMax;
    private int suggestionRecentLimitMin;
    private int suggestionRecentLimitMax;

    /*State caching*/
    private String lastSearchTerm = null;
    private SuggestionRequest lastSuggestionRequest = null;
    /**
     * Starts as an empty response, so size() calls in rendering and key handling have something to
     * work on before the first query.
     */
    private SuggestionResponse lastSuggestions = new SuggestionResponse();
    private ArrayList<Tuple<StringTextComponent, StringTextComponent>> lastSuggestionTexts = null;
    private ArrayList<Tuple<StringTextComponent, StringTextComponent>> lastRecentTexts = null;
    private ArrayList<Tuple<StringTextComponent, StringTextComponent>> lastFavorites = null;

    /*GUI static components*/
    private StringTextComponent titleText;
    private StringTextComponent helpText;

    /**
     * Reads barYOffset and barHeight, so it must run after calculateBarDimensionsInit. Example:
     * height 240 gives heightLimit 192 and barYOffset 45, so (192-45)/12 = 12 rows; recent max =
     * max(2, 6) = 6 and recent min = max(1, 2) = 2.
     */
    private void calculateSuggestionLimitsInit(){
        int heightLimit = (int)(this.field_230709_l_*0.8);
        suggestionCountMax = (heightLimit-barYOffset)/barHeight;
        suggestionRecentLimitMax = Math.max(2, suggestionCountMax/2);//Defaults to half of the entries
        suggestionRecentLimitMin = Math.max(1, suggestionRecentLimitMax/3);//Defaults to third of the recents
    }

    /**
     * Example: width 400 gives barWidth 200 and barXOffset 100, so the bar is centred; barYOffset
     * sits a fifth of the way down the free height.
     */
    private void calculateBarDimensionsInit(){
        barWidth = (int)(this.field_230708_k_*0.5);
        barHeight = 12;
        barXOffset = (this.field_230708_k_-barWidth)/2;
        barYOffset = (int)((this.field_230709_l_-barHeight)*0.2);
    }

    private void generateStaticTextComponents(){
        // The help text is fitted 10 pixels narrower than the bar because it is drawn 5 pixels
        // inside the bar's left edge.
        helpText = Texthelpers.fitTextWithinSize(INPUT_HELPTEXT_TRANSLATION_KEY, barWidth-10);
        titleText = Texthelpers.fitTextWithinSize(TITLE_TEXT_TRANSLATION_KEY, barWidth);
        titleText.func_240699_a_(TextFormatting.GOLD);
        titleText.func_240699_a_(TextFormatting.ITALIC);
    }

    protected void func_231160_c_() {
        calculateBarDimensionsInit();
        calculateSuggestionLimitsInit();
        generateStaticTextComponents();

        // Runs before any search, so lastSuggestionRequest is null and the three lists are left
        // empty. Rendering can then iterate them, and the empty response, before the first tick.
        recalculateResultFragments();

        selectedIndex = 0;

        // Null never equals the cleaned input, not even an empty one, so the first pass of
        // func_231023_e_ always runs a query.
        lastSearchTerm = null;
        this.field_230706_i_.field_195559_v.func_197967_a(true);

        inputField = new TextFieldWidget(this.field_230712_o_, barXOffset, barYOffset, barWidth, barHeight, new TranslationTextComponent("chat.editBox"));
        inputField.func_146189_e(true);
        inputField.func_146203_f(256);
        inputField.func_146180_a("");
        this.field_230705_e_.add(inputField);

        inputField.func_146205_d(true);

        this.func_212928_a(inputField);

    }

    /**
     * Key repeat was turned on for the text field in init, so it is turned off when the screen goes.
     */
    @Override
    public void func_231164_f_() {
        this.field_230706_i_.field_195559_v.func_197967_a(false);
    }

    /**
     * Function to open a new screen
     */
    public static void open() {
        // Opens the screen only while MC.field_71462_r is null; otherwise the call does nothing.
        if(MC.field_71462_r == null) {
            MC.func_147108_a(new CommandScreen());
        }
    }

    @Override
    public void func_230430_a_(@Nonnull MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        renderSearchBar(matrixStack, mouseX, mouseY, partialTicks);
        renderSuggestions(matrixStack);
    }

    /**
     * One running counter numbers the rows across favorites, recent and suggestions in that order.
     * The same counter is compared with selectedIndex and passed to renderSuggestion, which uses
     * it for lastSuggestions.get(index).
     */
    private void renderSuggestions(@Nonnull MatrixStack matrixStack) {
        int suggestionCounter = 0;

        for(Tuple<StringTextComponent, StringTextComponent>stcs : lastFavorites){
            renderSuggestion(matrixStack, stcs.func_76341_a(), stcs.func_76340_b(), suggestionCounter, selectedIndex == suggestionCounter, false);
            suggestionCounter++;
        }

        for(Tuple<StringTextComponent, StringTextComponent>stcs : lastRecentTexts){
            renderSuggestion(matrixStack, stcs.func_76341_a(), stcs.func_76340_b(), suggestionCounter, selectedIndex == suggestionCounter, true);
            suggestionCounter++;
        }

        for(Tuple<StringTextComponent, StringTextComponent>stcs : lastSuggestionTexts){
            renderSuggestion(matrixStack, stcs.func_76341_a(), stcs.func_76340_b(), suggestionCounter, selectedIndex == suggestionCounter, false);
            suggestionCounter++;
        }

        // Dividers go after the favorites and after the favorites plus recents. Example: with 2
        // favorites and 3 recents, the lines fall under row 2 and row 5, using the same y formula
        // as the rows.
        this.renderSuggestionDivider(matrixStack, lastSuggestions.getFavorites().size());
        this.renderSuggestionDivider(matrixStack, lastSuggestions.getFavorites().size()+lastSuggestions.getRecentlyUsed().size());

    }

    private void renderSearchBar(@Nonnull MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.inputField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        if(inputField.func_146179_b().equals(""))this.func_238475_b_(matrixStack, Minecraft.func_71410_x().field_71466_p, helpText, barXOffset + 5, barYOffset + 2, 5592405);
        this.func_238475_b_(matrixStack, Minecraft.func_71410_x().field_71466_p, titleText, barXOffset + 5, barYOffset - 12, 5592405);
    }

    private void renderSuggestionDivider(MatrixStack matrixStack, int after){
        // Row index 0 lands at barYOffset+14, one bar height plus 2 below the top of the search
        // bar. Each further row adds barHeight.
        int yOffset = barYOffset+barHeight+barHeight*after+2;
        int xOffset = barXOffset+2;

        int fillOffsetX = -2;
        int fillOffsetY = -2;
        func_238467_a_(matrixStack, fillOffsetX+xOffset, fillOffsetY+yOffset, fillOffsetX + xOffset + barWidth, fillOffsetY + yOffset + 1, this.field_230706_i_.field_71474_y.func_216839_a(0x7fffffff));
    }

    private void renderSuggestion(MatrixStack matrixStack, StringTextComponent name, StringTextComponent category, int index, boolean chosen, boolean recentlyUsed){
        boolean favorite = KeybindSuggestionsService.isFavorite(lastSuggestions.get(index));

        int yOffset = barYOffset+barHeight+barHeight*index+2;
        int xOffset = barXOffset+2;

        int fillOffsetX = -2;
        int fillOffsetY = -2;
        int textColor = 0xffffff;
        // Recently used rows replace this background with a fixed grey, which sets them apart from
        // the other two groups.
        int backgroundColor = this.field_230706_i_.field_71474_y.func_216839_a(0x80000000);
        if(recentlyUsed)
            backgroundColor = 0x80808080;

        // The category is right-aligned: its x is xOffset+barWidth-4-catWidth, which matches the
        // fill that spans barWidth from xOffset-2.
        int catWidth = Minecraft.func_71410_x().field_71466_p.func_238414_a_(category);

        // The italic and underline styles go on a new wrapper component, not on the component held
        // in the cached lists. The "-" marker is drawn 20 pixels left of the row.
        if(chosen){
            StringTextComponent tName = new StringTextComponent("");
            tName.func_230529_a_(name);
            tName.func_240699_a_(TextFormatting.ITALIC);
            tName.func_240699_a_(TextFormatting.UNDERLINE);
            name = tName;

            StringTextComponent tCat = new StringTextComponent("");
            tCat.func_230529_a_(category);
            tCat.func_240699_a_(TextFormatting.ITALIC);
            category = tCat;

            this.func_238476_c_(matrixStack, Minecraft.func_71410_x().field_71466_p, "-", xOffset-20, yOffset, textColor);
        }

        // A favorite gets an "F" marker 10 pixels left of the row, to the right of where the
        // selection marker goes.
        if(favorite)
            this.func_238476_c_(matrixStack, Minecraft.func_71410_x().field_71466_p, "F", xOffset-10, yOffset, textColor);


        func_238467_a_(matrixStack, fillOffsetX+xOffset, fillOffsetY+yOffset, fillOffsetX + xOffset + barWidth, fillOffsetY + yOffset + barHeight, backgroundColor);
        this.func_238475_b_(matrixStack, Minecraft.func_71410_x().field_71466_p, name, xOffset, yOffset, textColor);
        this.func_238475_b_(matrixStack, Minecraft.func_71410_x().field_71466_p, category, 2*fillOffsetX+xOffset+barWidth-catWidth, yOffset, textColor);
    }

    private KeyProxy getSelectedKeyBind(){
        // selectedIndex can be past the end when the response has fewer entries, or -1 after up
        // on an empty response. Selection then yields nothing.
        if(selectedIndex >= 0 && selectedIndex < lastSuggestions.size())
            return lastSuggestions.get(selectedIndex);
        return null;
    }

    @Override
    public boolean func_231046_a_(int key, int scancode, int mods) {

        if(super.func_231046_a_(key, scancode, mods))return true;

        // Ctrl+F is consumed only when something is selected. With no selection it falls through,
        // and the method returns false.
        if(ActiveModifierService.getIsOnlyCtrlDown() && key == GLFW.GLFW_KEY_F){
            KeyProxy selected = getSelectedKeyBind();
            if(selected != null) {
                KeybindSuggestionsService.toggleFavorite(selected);
                return true;
            }
        }

        if(key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER)
        {
            // The screen is closed before the keybind fires, and the pick is recorded after the
            // activation. This happens even when nothing is selected, so Enter always closes the
            // screen.
            MC.func_147108_a(null);
            KeyProxy selected = getSelectedKeyBind();
            if(selected != null) {
                // Shift alone holds the key. Any other combination presses and releases it.
                if (mods == GLFW.GLFW_MOD_SHIFT) KeyActivatorService.doOnePressAndHold(selected);
                else KeyActivatorService.doOnePressAndRelease(selected);

                KeybindSuggestionsService.markSuggestionPicked(selected);
            }
            return true;
        }

        // Moving up from 0 wraps to the last row. On an empty response this leaves -1, which
        // getSelectedKeyBind treats as no selection.
        if(key == GLFW.GLFW_KEY_UP){
            selectedIndex--;
            if(selectedIndex < 0) selectedIndex = lastSuggestions.size()-1;
            return true;
        }

        // Moving down past the last row wraps to 0. On an empty response, 0 becomes 1, which is
        // not below size 0, so it resets to 0.
        if(key == GLFW.GLFW_KEY_DOWN){
            selectedIndex++;
            if(selectedIndex >= lastSuggestions.size()) selectedIndex = 0;
            return true;
        }
        return false;
    }

    public boolean func_231177_au__() {
        return false;
    }

    public void func_231023_e_() {

        // The field is unfocused while Ctrl alone is held, and refocused on every other call.
        if(ActiveModifierService.getIsOnlyCtrlDown()){
            inputField.func_146195_b(false);
        }else{
            inputField.func_146195_b(true);
        }
        inputField.func_146178_a();
        // Trims the text, collapses runs of whitespace to one space, and lowercases it. Example: "
        // Jump   Key " becomes "jump key", so the same words with different spacing or case do not
        // trigger a new query.
        String searchText = inputField.func_146179_b().trim().replaceAll("\\s{2,}", " ").toLowerCase();

        if(!searchText.equals(lastSearchTerm)){
            // A new search term resets the selection to the first row, because the old index may
            // not fit the new response.
            selectedIndex = 0;
            lastSearchTerm = searchText;

            // Empty text lets recent entries fill every row. Otherwise the limit drops by one per
            // character, down to the minimum. With max 6 and min 2: "ju" allows 4, "jump" allows
            // 2, and "jumping" gives -1, which is raised to 2.
            int recentlyUsedLimit;
            if(searchText.equals("")){
                recentlyUsedLimit = suggestionCountMax;
            }else{
                recentlyUsedLimit = suggestionRecentLimitMax-searchText.length();
                if(recentlyUsedLimit < suggestionRecentLimitMin)
                    recentlyUsedLimit = suggestionRecentLimitMin;
            }

            lastSuggestionRequest = new SuggestionRequest(lastSearchTerm);

            lastSuggestions = KeybindSuggestionsService.getSuggestions(lastSuggestionRequest, suggestionCountMax, recentlyUsedLimit);


            recalculateResultFragments();
        }

    }

    /**
     * Fresh lists are made on each call, so rendering never shows rows from an earlier response.
     * Each row is built from the current request and fitted to barWidth.
     */
    private void recalculateResultFragments(){
        lastSuggestionTexts = new ArrayList<>();
        lastRecentTexts = new ArrayList<>();
        lastFavorites = new ArrayList<>();

        if(lastSuggestionRequest == null) return;//No suggestions made!
        for(KeyProxy p : lastSuggestions.getSuggestions()) {
            lastSuggestionTexts.add(Texthelpers.generateSuggestionComponents(p, lastSuggestionRequest, this.barWidth));
        }
        for(KeyProxy p : lastSuggestions.getRecentlyUsed()) {
            lastRecentTexts.add(Texthelpers.generateSuggestionComponents(p, lastSuggestionRequest, this.barWidth));
        }
        for(KeyProxy p : lastSuggestions.getFavorites()) {
            lastFavorites.add(Texthelpers.generateSuggestionComponents(p, lastSuggestionRequest, this.barWidth));
        }
    }
}
