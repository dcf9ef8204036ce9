/*
 * Holds a fixed lookup table from lowercase phoneme codes such as "iy" or "th" to display details
 * for pronunciation practice: a slash-wrapped IPA symbol, a category label, a mouth-shape
 * description and a practice tip. The static initializer fills the map once when the class loads,
 * and nothing writes to it afterwards. findPhoneme lower-cases its argument before the lookup, so
 * every stored key must itself be lowercase or it can never be found. scoreColor is independent of
 * the table and maps a score and an error flag to a hex colour string.
 */
package com.ly.seventeen_shuoba.utils;

import java.util.HashMap;
import java.util.Map;

public class PhonemeTable {

    /**
     * findPhoneme hands out the same instance that sits in the map, and its four fields are public
     * and non-final, so a caller that assigns to one changes what every later lookup of that code
     * sees.
     */
    public static class PhonemeInfo {
        public String symbol;
        /**
         * Only two labels occur in the table, "元音" and "辅音"; the diphthongs ey, ay, oy, aw and ow
         * are filed under "元音" as well, so callers cannot tell a diphthong from a plain vowel by
         * this field.
         */
        public String category;
        public String mouthShape;
        public String practiceTip;

        public PhonemeInfo(String symbol, String category, String mouthShape, String practiceTip) {
            this.symbol = symbol;
            this.category = category;
            this.mouthShape = mouthShape;
            this.practiceTip = practiceTip;
        }
    }

    /**
     * A plain HashMap is enough because every put happens inside the static initializer, which the
     * JVM finishes before any thread can call the static methods. A key given in mixed case here
     * would be unreachable.
     */
    private static final Map<String, PhonemeInfo> phonemes = new HashMap<>();

    static {
        // 元音 Vowels
        phonemes.put("iy", new PhonemeInfo("/i:/", "元音",
                "嘴唇向两边平展，呈微笑状，舌尖抵下齿",
                "想象在微笑，保持口型发出长音"));
        phonemes.put("ih", new PhonemeInfo("/\u026a/", "元音",
                "下巴自然微垂，舌尖抵下齿背，发音短促",
                "收紧腹部，发出短促有力的声音"));
        phonemes.put("eh", new PhonemeInfo("/e/", "元音",
                "嘴唇微张，上下齿间能容纳一个小指",
                "控制下巴下放幅度，保持发音清晰"));
        phonemes.put("ae", new PhonemeInfo("/\u00e6/", "元音",
                "嘴巴要尽量张大，舌尖抵住下齿背，下巴下拉",
                "对镜练习口型，确保上下齿间能放入两根手指"));
        phonemes.put("aa", new PhonemeInfo("/\u0251:/", "元音",
                "嘴巴完全张开，舌头平放，发音靠后",
                "像医生检查嗓子时说\u201C啊\u201D，拉长声音"));
        phonemes.put("ao", new PhonemeInfo("/\u0254:/", "元音",
                "双唇收圆向前突出，舌后部抬高",
                "把嘴唇撅起成圆形，发出低沉的长音"));
        phonemes.put("uh", new PhonemeInfo("/\u028a/", "元音",
                "双唇微收，舌后部微抬，发音短促",
                "短促有力，腹部稍稍用力"));
        phonemes.put("uw", new PhonemeInfo("/u:/", "元音",
                "双唇用力收圆突出，舌后部高高抬起",
                "像在吹蜡烛一样撅起嘴唇，保持住发出长音"));
        phonemes.put("ah", new PhonemeInfo("/\u028c/", "元音",
                "下巴下垂，嘴巴自然张开，舌中部稍抬起",
                "保持发音短促，感觉声音从喉咙深处自然流出"));
        phonemes.put("ax", new PhonemeInfo("/\u04d9/", "元音",
                "嘴唇微微张开，舌身放平，面部肌肉完全放松",
                "彻底放松面部肌肉，发出轻微、短促的\u201C呃\u201D音"));
        phonemes.put("er", new PhonemeInfo("/\u025c:/", "元音",
                "舌中部微微抬起，双唇半开，肌肉较紧张",
                "保持口型不变，拉长声音，感受舌头中部的轻微紧张感"));

        // 双元音 Diphthongs
        phonemes.put("ey", new PhonemeInfo("/e\u026a/", "元音",
                "口型由半开的 /e/ 向微闭的 /\u026a/ 滑动，下巴略微上抬",
                "夸张地做从大口到小口的滑动，体会音色的平滑过渡"));
        phonemes.put("ay", new PhonemeInfo("/a\u026a/", "元音",
                "先发宽广的 /a/，然后下巴抬起，口型迅速滑向 /\u026a/",
                "练习时先大张嘴发\u201C啊\u201D，再迅速收拢嘴角"));
        phonemes.put("oy", new PhonemeInfo("/\u0254\u026a/", "元音",
                "嘴唇先收圆发 /\u0254/，然后嘴角向两边展开滑向 /\u026a/",
                "先撅嘴发音，再向后咧嘴微笑，感受嘴唇的前后拉扯动作"));
        phonemes.put("aw", new PhonemeInfo("/a\u028a/", "元音",
                "从大开口的 /a/ 开始，双唇迅速收圆滑向 /\u028a/",
                "夸张地做\u201C从大张嘴到吹口哨\u201D的口型连贯变化"));
        phonemes.put("ow", new PhonemeInfo("/\u04d9\u028a/", "元音",
                "从放松的 /\u04d9/ 开始，双唇逐渐收拢变圆滑向 /\u028a/",
                "先放松发\u201C呃\u201D，然后慢慢把嘴唇撅起来向前突出"));

        // 辅音 Consonants - 爆破音 Plosives
        phonemes.put("p", new PhonemeInfo("/p/", "辅音",
                "双唇紧闭，气流突破双唇爆破而出（清音，声带不振动）",
                "拿纸放在嘴边，发音时气流应能将纸片吹开"));
        phonemes.put("b", new PhonemeInfo("/b/", "辅音",
                "双唇紧闭，气流突破双唇爆破而出（浊音，声带振动）",
                "将手放在喉咙处，必须感受到声带的震动"));
        phonemes.put("t", new PhonemeInfo("/t/", "辅音",
                "舌尖抵住上齿龈，气流突然释放（清音）",
                "保持发音短促，气流强劲，舌尖迅速弹开"));
        phonemes.put("d", new PhonemeInfo("/d/", "辅音",
                "舌尖抵住上齿龈，气流突然释放（浊音）",
                "强调喉部震动，发音要厚实"));
        phonemes.put("k", new PhonemeInfo("/k/", "辅音",
                "舌后部抬起抵住软腭，气流突然释放（清音）",
                "感受舌根部位的憋气和爆破，气流要强"));
        phonemes.put("g", new PhonemeInfo("/g/", "辅音",
                "舌后部抬起抵住软腭，气流突然释放（浊音）",
                "强调喉部震动，舌根发力"));

        // 辅音 Consonants - 摩擦音 Fricatives
        phonemes.put("th", new PhonemeInfo("/\u03b8/", "辅音",
                "舌尖微微伸出，轻咬在上下齿间，气流摩擦而出",
                "练习时把手指竖放在唇边，确保发音时舌尖能碰到手指"));
        phonemes.put("dh", new PhonemeInfo("/\u00f0/", "辅音",
                "舌尖轻咬在上下齿间，同时声带需要振动发出声音",
                "发音时把手放在喉咙处，必须感受到明显的震动感"));
        phonemes.put("f", new PhonemeInfo("/f/", "辅音",
                "上齿轻触下唇内侧，气流从唇齿间摩擦而出（清音）",
                "对镜观察，确保发音瞬间上齿触碰下嘴唇"));
        phonemes.put("v", new PhonemeInfo("/v/", "辅音",
                "上齿轻咬下嘴唇的内侧，气流产生摩擦，声带振动",
                "对镜观察，确保发音瞬间能看到上排牙齿咬住下唇"));
        phonemes.put("s", new PhonemeInfo("/s/", "辅音",
                "舌尖靠近齿龈，气流从舌面与齿龈间摩擦而出（清音）",
                "延长发音时间（如连续发ssss），体会气流在齿缝的持续摩擦"));
        phonemes.put("z", new PhonemeInfo("/z/", "辅音",
                "舌尖靠近齿龈，气流摩擦，同时声带振动（浊音）",
                "像蜜蜂飞的\u201C嗡嗡\u201D声，用力振动喉部"));
        phonemes.put("sh", new PhonemeInfo("/\u0283/", "辅音",
                "舌端靠近齿龈后部，双唇微突，气流摩擦（清音）",
                "嘴唇略微向前撅起，像示意别人安静的\u201C嘘\u201D声"));
        phonemes.put("zh", new PhonemeInfo("/\u0292/", "辅音",
                "舌端靠近齿龈后部，双唇微突，声带振动（浊音）",
                "保持 /\u0283/ (嘘) 的口型不变，同时用力振动喉咙"));
        phonemes.put("hh", new PhonemeInfo("/h/", "辅音",
                "气流不受阻碍，仅在通过声门时产生轻微摩擦",
                "像在冬天对着玻璃哈气一样，轻柔自然"));

        // 辅音 Consonants - 塞擦音 Affricates
        phonemes.put("ch", new PhonemeInfo("/t\u0283/", "辅音",
                "舌尖先抵住齿龈短暂憋气，紧接着释放气流产生摩擦",
                "强调\u201C先停顿、后爆发\u201D的感觉，发音要干脆利落"));
        phonemes.put("jh", new PhonemeInfo("/d\u0292/", "辅音",
                "舌尖先抵住齿龈，随后稍微下降摩擦，声带振动（浊音）",
                "感受舌尖离开上颚瞬间的震动感，声音要浑厚"));
        // "tr" and "dr" are stored as single two-sound entries, so looking up "tr" returns the
        // cluster's advice, not the entry for "t".
        phonemes.put("tr", new PhonemeInfo("/tr/", "辅音",
                "舌尖抵住上齿龈发 /t/ 的同时，准备发卷舌音 /r/",
                "快速连贯发音，中间不要加任何元音过渡"));
        phonemes.put("dr", new PhonemeInfo("/dr/", "辅音",
                "舌尖抵住上齿龈发 /d/ 的同时，准备发卷舌音 /r/",
                "强调由 /d/ 瞬间向 /r/ 的平滑过渡，同时振动声带"));
        // Like "tr", the codes "ts" and "dz" are separate keys from "t", "s", "d" and "z", and
        // each has its own tip comparing it to a pinyin initial.
        phonemes.put("ts", new PhonemeInfo("/ts/", "辅音",
                "舌尖先抵住齿龈，随后气流摩擦而出（如 cats 结尾）",
                "发音类似汉语拼音的\u201Cc\u201D，短促有力"));
        phonemes.put("dz", new PhonemeInfo("/dz/", "辅音",
                "舌尖先抵住齿龈，声带振动摩擦而出（如 beds 结尾）",
                "发音类似汉语拼音的\u201Cz\u201D，感受喉部振动"));

        // 鼻音/边音/半元音 Nasals/APPROX
        phonemes.put("m", new PhonemeInfo("/m/", "辅音",
                "双唇紧闭，声带振动，气流从鼻腔流出",
                "闭紧双唇，发音时摸鼻梁有微震感"));
        phonemes.put("n", new PhonemeInfo("/n/", "辅音",
                "舌尖抵住上齿龈，声带振动，气流从鼻腔流出",
                "舌尖一定要结实地顶住上门牙背后的肉脊"));
        phonemes.put("ng", new PhonemeInfo("/\u014b/", "辅音",
                "舌根抵住软腭，声带振动，气流从鼻腔流出",
                "张开嘴巴，用舌根彻底堵住口腔的气流通道"));
        phonemes.put("l", new PhonemeInfo("/l/", "辅音",
                "舌尖要用力顶住上齿龈（门牙背后的肉脊）",
                "故意把舌头伸长顶住上颚，夸张地发音来建立肌肉记忆"));
        phonemes.put("r", new PhonemeInfo("/r/", "辅音",
                "舌尖向上卷起，但不接触上颚，双唇微突",
                "舌头悬空，想象发音时舌尖在往后缩"));
        phonemes.put("w", new PhonemeInfo("/w/", "辅音",
                "双唇收圆向前突出，舌后部向软腭抬起",
                "一定要把嘴唇撅圆，像要吹口哨一样"));
        phonemes.put("y", new PhonemeInfo("/j/", "辅音",
                "舌前部向硬腭抬起，双唇向两边微展",
                "快速短促地滑动，舌头不要在口腔中停留过久"));
    }

    public static PhonemeInfo findPhoneme(String symbol) {
        // A null code yields null instead of throwing. An unknown code also yields null, because
        // HashMap.get returns null for a missing key, so every caller has to check the result.
        if (symbol == null) return null;
        // Case is folded before the lookup, so "TH", "Th" and "th" all reach the /θ/ entry, while
        // "thh" finds nothing.
        return phonemes.get(symbol.toLowerCase());
    }

    /**
     * 根据得分与错误标记返回颜色
     */
    public static String scoreColor(float pronScore, int errorCode) {
        // errorCode 1 forces red whatever the score, so a score of 95 with code 1 is still red.
        // Any other code counts as no error. A NaN score fails every comparison, so with a code
        // other than 1 it falls through to green.
        if (pronScore < 60 || errorCode == 1) return "#F87171"; // red
        // This is reached only when the score is at least 60 and the code is not 1. For example,
        // 75 gives gold. Because the test is strict, 80 itself is not gold and goes on to green.
        if (pronScore < 80) return "#FBBF24"; // gold
        // Green covers every score of 80 and above when no error is flagged.
        return "#34D399"; // green
    }
}
