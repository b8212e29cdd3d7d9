/*
 * Describes one question with its list of answers. The list wrapper comes from ReturnList, which
 * is given CommonIssueBean as its element type.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 常见问题 / 我的提问列表
 */
public class CommonIssueList extends ReturnList<CommonIssueList.CommonIssueBean> {

    public static class CommonIssueBean {
        private String questionContent;
        /**
         * A question may hold several answers, each with its text and createBy value. The list is
         * null when not filled.
         */
        private List<AnswersBean> answers;

        public String getQuestionContent() {
            return questionContent;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public static class AnswersBean {
            private String answerContent;
            private String createBy;

            public String getAnswerContent() {
                return answerContent;
            }

            public String getCreateBy() {
                return createBy;
            }
        }
    }
}
