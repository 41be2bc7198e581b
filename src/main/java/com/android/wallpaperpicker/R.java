package com.android.wallpaperpicker;

public final class R
{

    public static final class anim
    {

        public static final int animResA = 2130772011;

        private anim()
        {
            // do nothing
        }
    }

    public static final class array
    {

        public static final int arrayResA = 2130903080;
        public static final int arrayResB = 2130903082;

        private array()
        {
            // do nothing
        }
    }

    public static final class attr
    {

        private attr()
        {
            // do nothing
        }
    }

    public static final class bool
    {

        private bool()
        {
            // do nothing
        }
    }

    public static final class color
    {

        public static final int colorResA = 2131100060;

        private color()
        {
            // do nothing
        }
    }

    public static final class dimen
    {

        public static final int dimenResA = 2131165931;
        public static final int dimenResB = 2131165932;
        public static final int dimenResC = 2131165933;

        private dimen()
        {
            // do nothing
        }
    }

    public static final class drawable
    {

        private drawable()
        {
            // do nothing
        }
    }

    public static final class id
    {

        public static final int idResA = 2131361863;
        public static final int idResB = 2131361948;
        public static final int idResC = 2131361970;
        public static final int idResD = 2131362127;
        public static final int idResE = 2131362414;
        public static final int idResF = 2131362415;
        public static final int idResG = 2131362416;
        public static final int idResH = 2131362417;
        public static final int idResI = 2131362418;
        public static final int idResJ = 2131362419;
        public static final int idResK = 2131362515;
        public static final int idResL = 2131362516;
        public static final int idResM = 2131362537;
        public static final int idResN = 2131362575;
        public static final int idResO = 2131362590;
        public static final int idResP = 2131362929;
        public static final int idResQ = 2131363123;
        public static final int idResR = 2131363271;
        public static final int idResS = 2131363272;
        public static final int idResT = 2131363275;
        public static final int idResU = 2131363277;
        public static final int idResV = 2131363278;
        public static final int idResW = 2131363279;

        private id()
        {
            // do nothing
        }
    }

    public static final class integer
    {

        private integer()
        {
            // do nothing
        }
    }

    public static final class layout
    {

        public static final int layoutResA = 2131558430;
        public static final int layoutResB = 2131558834;
        public static final int layoutResC = 2131558840;
        public static final int layoutResD = 2131558842;
        public static final int layoutResE = 2131558843;
        public static final int layoutResF = 2131558844;
        public static final int layoutResG = 2131558846;
        public static final int layoutResH = 2131558847;

        private layout()
        {
            // do nothing
        }
    }

    public static final class menu
    {

        public static final int menuResA = 2131623937;
        public static final int menuResB = 2131623941;

        private menu()
        {
            // do nothing
        }
    }

    public static final class mipmap
    {

        private mipmap()
        {
            // do nothing
        }
    }

    public static final class plurals
    {

        public static final int pluralsResA = 2131755012;

        private plurals()
        {
            // do nothing
        }
    }

    public static final class string
    {

        public static final int stringResA = 2131886194;
        public static final int stringResB = 2131886628;
        public static final int loading_text = 2131886630;
        public static final int stringResD = 2131887208;
        public static final int media_unloaded_tips = 2131887211;
        public static final int text_no_network = 2131887212;
        public static final int stringResG = 2131887214;

        private string()
        {
            // do nothing
        }
    }

    public static final class style
    {

        private style()
        {
            // do nothing
        }
    }

    public static final class styleable
    {

        public static final int[] styleableSetA = new int[] {
                2130968643,
                2130968650,
                2130968651,
                2130968786,
                2130968787,
                2130968788,
                2130968789,
                2130968790,
                2130968791,
                2130968818,
                2130968833,
                2130968834,
                2130968857,
                2130968945,
                2130968951,
                2130968958,
                2130968959,
                2130968962,
                2130968978,
                2130968994,
                2130969147,
                2130969189,
                2130969221,
                2130969231,
                2130969232,
                2130969362,
                2130969365,
                2130969457,
                2130969467
        };

        public static final int[] styleableSetB = new int[] {
                16842931
        };

        public static final int[] styleableSetC = new int[] {
                16843071
        };

        public static final int[] styleableSetD = new int[] { };

        public static final int[] styleableSetE = new int[] {
                2130968643,
                2130968650,
                2130968752,
                2130968945,
                2130969365,
                2130969467
        };

        public static final int[] styleableSetF = new int[] {
                2130968881,
                2130968981
        };

        public static final int[] styleableSetG = new int[] {
                16842994,
                2130968695,
                2130968696,
                2130969121,
                2130969122,
                2130969185,
                2130969318,
                2130969320
        };

        public static final int[] styleableSetH = new int[] {
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };

        public static final int[] styleableSetI = new int[] {
                16842960,
                16843161
        };

        public static final int[] styleableSetJ = new int[] {
                16843161,
                16843849,
                16843850,
                16843851
        };

        public static final int[] styleableSetK = new int[] {
                16843033,
                2130969333,
                2130969454,
                2130969455
        };

        public static final int[] styleableSetL = new int[] {
                16843074,
                2130969451,
                2130969452,
                2130969453
        };

        public static final int[] styleableSetM = new int[] {
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };

        public static final int[] styleableSetN = new int[] {
                16842804,
                2130968637,
                2130968638,
                2130968639,
                2130968640,
                2130968641,
                2130968842,
                2130968843,
                2130968844,
                2130968845,
                2130968847,
                2130968848,
                2130968849,
                2130968850,
                2130968921,
                2130968926,
                2130968934,
                2130969035,
                2130969114,
                2130969415,
                2130969443
        };

        public static final int[] styleableSetO = new int[] {
                16842839,
                16842926,
                2130968576,
                2130968577,
                2130968578,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583,
                2130968584,
                2130968585,
                2130968586,
                2130968587,
                2130968588,
                2130968590,
                2130968591,
                2130968592,
                2130968593,
                2130968594,
                2130968595,
                2130968596,
                2130968597,
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968610,
                2130968614,
                2130968615,
                2130968616,
                2130968617,
                2130968635,
                2130968673,
                2130968688,
                2130968689,
                2130968690,
                2130968691,
                2130968692,
                2130968697,
                2130968698,
                2130968712,
                2130968720,
                2130968758,
                2130968759,
                2130968760,
                2130968761,
                2130968762,
                2130968763,
                2130968765,
                2130968771,
                2130968772,
                2130968777,
                2130968799,
                2130968828,
                2130968830,
                2130968831,
                2130968835,
                2130968837,
                2130968852,
                2130968853,
                2130968854,
                2130968855,
                2130968856,
                2130968958,
                2130968975,
                2130969117,
                2130969118,
                2130969119,
                2130969120,
                2130969123,
                2130969124,
                2130969125,
                2130969126,
                2130969127,
                2130969128,
                2130969129,
                2130969130,
                2130969131,
                2130969208,
                2130969209,
                2130969210,
                2130969220,
                2130969222,
                2130969235,
                2130969237,
                2130969238,
                2130969239,
                2130969290,
                2130969291,
                2130969292,
                2130969293,
                2130969329,
                2130969331,
                2130969378,
                2130969426,
                2130969427,
                2130969428,
                2130969429,
                2130969431,
                2130969432,
                2130969433,
                2130969434,
                2130969438,
                2130969440,
                2130969469,
                2130969470,
                2130969471,
                2130969472,
                2130969489,
                2130969495,
                2130969496,
                2130969497,
                2130969498,
                2130969499,
                2130969500,
                2130969501,
                2130969502,
                2130969503,
                2130969504
        };

        public static final int[] styleableSetP = new int[] {
                2130968618
        };

        public static final int[] styleableSetQ = new int[] {
                16843173,
                16843551,
                2130968619
        };

        public static final int[] styleableSetR = new int[] {
                16843015,
                2130968693,
                2130968699,
                2130968700
        };

        public static final int[] styleableSetS = new int[] {
                2130969012,
                2130969354
        };

        public static final int[] styleableSetT = new int[] {
                16842931,
                2130969040,
                2130969041,
                2130969043,
                2130969087,
                2130969098,
                2130969099
        };

        public static final int[] styleableSetU = new int[] {
                2130968630,
                2130968631,
                2130968656,
                2130968757,
                2130968846,
                2130968938,
                2130969328,
                2130969447
        };

        public static final int[] styleableSetV = new int[] {
                2130968927,
                2130968928,
                2130968929,
                2130968930,
                2130968931,
                2130968932
        };

        public static final int[] styleableSetW = new int[] {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130968925,
                2130968933,
                2130968934,
                2130968935,
                2130969480
        };

        public static final int[] styleableSetX = new int[] {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static final int[] styleableSetY = new int[] {
                16843173,
                16844052
        };

        public static final int[] styleableSetZ = new int[] {
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130968834,
                2130968836,
                2130969175,
                2130969315
        };

        public static final int[] styleableSetUpperA = new int[] {
                16842931,
                16842996,
                16842997,
                16843137
        };

        public static final int[] styleableSetUpperB = new int[] {
                16843436,
                16843437
        };

        public static final int[] styleableSetUpperC = new int[] {
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };

        public static final int[] styleableSetUpperD = new int[] {
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130968589,
                2130968607,
                2130968609,
                2130968621,
                2130968785,
                2130968971,
                2130968972,
                2130969200,
                2130969314,
                2130969473
        };

        public static final int[] styleableSetUpperE = new int[] {
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130969226,
                2130969360
        };

        public static final int[] styleableSetUpperF = new int[] {
                16843126,
                16843465,
                2130969201
        };

        public static final int[] styleableSetUpperG = new int[] {
                2130969348
        };

        public static final int[] styleableSetUpperH = new int[] {
                2130969203,
                2130969206
        };

        public static final int[] styleableSetUpperI = new int[] {
                16842970,
                16843039,
                16843296,
                16843364,
                2130968745,
                2130968779,
                2130968824,
                2130968942,
                2130968974,
                2130969036,
                2130969233,
                2130969234,
                2130969288,
                2130969289,
                2130969361,
                2130969367,
                2130969490
        };

        public static final int[] styleableSetUpperJ = new int[] {
                16842930,
                16843126,
                16843131,
                16843362,
                2130969221
        };

        public static final int[] styleableSetUpperK = new int[] {
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };

        public static final int[] styleableSetUpperL = new int[] {
                16843161
        };

        public static final int[] styleableSetUpperM = new int[] {
                16843044,
                16843045,
                16843074,
                2130969317,
                2130969332,
                2130969376,
                2130969377,
                2130969379,
                2130969448,
                2130969449,
                2130969450,
                2130969477,
                2130969478,
                2130969479
        };

        public static final int[] styleableSetUpperN = new int[] {
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130968926,
                2130968934,
                2130969415,
                2130969443
        };

        public static final int[] styleableSetUpperO = new int[] {
                16842927,
                16843072,
                2130968694,
                2130968753,
                2130968754,
                2130968786,
                2130968787,
                2130968788,
                2130968789,
                2130968790,
                2130968791,
                2130969147,
                2130969148,
                2130969168,
                2130969176,
                2130969187,
                2130969188,
                2130969221,
                2130969362,
                2130969363,
                2130969364,
                2130969457,
                2130969459,
                2130969460,
                2130969461,
                2130969462,
                2130969463,
                2130969464,
                2130969465,
                2130969466
        };

        public static final int[] styleableSetUpperP = new int[] {
                16842752,
                16842851,
                16842879,
                16842964,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842970,
                16842972,
                16842976,
                16843033,
                16843071,
                16843072,
                16843285,
                16843432,
                16843433,
                16843434,
                16843685,
                16843696,
                16843697,
                16843698,
                16843699,
                16843700,
                16843840,
                16843883,
                16843884,
                2130969204,
                2130969205,
                2130969446
        };

        public static final int[] styleableSetUpperQ = new int[] {
                16842964,
                2130968652,
                2130968653
        };

        public static final int[] styleableSetR2 = new int[] {
                16842960,
                16842994,
                16842995
        };

        private styleable()
        {
            // do nothing
        }
    }
}
